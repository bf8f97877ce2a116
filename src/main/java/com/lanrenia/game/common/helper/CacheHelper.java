/*
 * Stores process-wide client state as a lazily created singleton: the vendor InitParams, the ad
 * parameter list, the app and activity context, version info, screen resolution and SIM operator
 * name. The ad loaders read their configuration here. setApplicationContext must come before
 * setActivity, because setActivity measures the screen through the application context. The ad
 * parameter list comes either from a setter or lazily from the adParam.json asset.
 */
package com.lanrenia.game.common.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lanrenia.game.common.InitParams;
import com.lanrenia.game.sdk.data.bean.AdParamBean;
import com.lanrenia.game.sdk.utils.AssetsUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class CacheHelper {
    private String VERSION;
    private int VERSION_CODE;

    private Context applicationContext = null;

    /**
     * The activity is held weakly so the cache does not keep a finished activity alive;
     * getActivity returns null once it has been collected.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);

    private String resolution = "";

    //厂商参数信息
    private InitParams params;
    private List<AdParamBean> adParamBeanList;

    /**
     * Set to true only by setAdParamBeanList, not by the lazy asset load.
     */
    private Boolean adParamListIsReady = false;  //广告参数列表是否准备完毕

    private static volatile CacheHelper instance = null;

    private CacheHelper() {
    }

    public static CacheHelper getInstance() {
        if (instance == null) {
            synchronized (CacheHelper.class) {
                if (instance == null) {
                    instance = new CacheHelper();
                }
            }
        }

        return instance;
    }

    public Boolean getAdParamListIsReady() {
        return adParamListIsReady;
    }

    public void setAdParamListIsReady(Boolean adParamListIsReady) {
        this.adParamListIsReady = adParamListIsReady;
    }

    /**
     * Parses adParam.json from assets on the first call. On an exception it logs and returns null,
     * and because the field stays null, the next call tries again.
     */
    public List<AdParamBean> getAdParamBeanList(Activity activity) {
        if (this.adParamBeanList == null) {
            try {
                String adParam = AssetsUtil.getAssetsJson("adParam.json", activity);
                this.adParamBeanList = GsonUtils.fromJson(adParam, new TypeToken<List<AdParamBean>>() {
                }.getType());
            } catch (Exception e) {
                Log.e("CacheHelper", "get adParam.json exception: " + e.getMessage());
            }
        }
        return adParamBeanList;
    }

    public void setAdParamBeanList(List<AdParamBean> adParamBeanList) {
        // A null list is ignored, so it cannot clear a loaded list or mark it as ready.
        if (adParamBeanList != null) {
            this.adParamBeanList = adParamBeanList;
            setAdParamListIsReady(true);
        }
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public int getVERSION_CODE() {
        return VERSION_CODE;
    }

    public void setVERSION_CODE(int VERSION_CODE) {
        this.VERSION_CODE = VERSION_CODE;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        if (applicationContext == null) {
            return;
        }
        this.applicationContext = applicationContext;
    }

    public InitParams getParams() {
        return params;
    }

    public void setParams(InitParams params) {
        this.params = params;
    }

    public Activity getActivity() {
        return activity.get();
    }

    public void setActivity(Activity activity) {
        // A finishing or destroyed activity is not stored, yet the resolution is still refreshed.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            this.activity = new WeakReference<>(activity);
        }
        initClientEnv();
    }

    private void initClientEnv() {
        // Measures through the application context, so it must be set first. A 1080 by 2340 pixel
        // display gives "1080*2340".
        DisplayMetrics szMetrics = applicationContext.getResources().getDisplayMetrics();
        resolution = szMetrics.widthPixels + "*" + szMetrics.heightPixels;
    }


    public String getResolution() {
        return resolution;
    }

    /**
     * Returns the SIM operator name, or "未知" when there is no context, when the API level is below
     * M, when the service is not a TelephonyManager, or when the name is empty.
     */
    public String getOperatorName() {
        String operator = "未知";
        if (applicationContext == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return operator;
        }
        Object object = applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (object instanceof TelephonyManager) {
            TelephonyManager telephonyManager = (TelephonyManager) object;
            String simOperatorName = telephonyManager.getSimOperatorName();
            if (TextUtils.isEmpty(simOperatorName)) {
                operator = "未知";
            } else {
                operator = simOperatorName;
            }
        }
        return operator;
    }


    /**
     * Sets the version name and code together, the same as calling the two separate setters.
     */
    public void setVersionCode(String versionName, int versionCode) {
        this.VERSION = versionName;
        this.VERSION_CODE = versionCode;
    }
}
