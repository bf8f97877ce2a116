/*
 * Provides the default game SDK lifecycle, login and ad hooks, which channel subclasses override;
 * its ad, exit, permission and result hooks only log. Setup runs in two phases. initApplication
 * caches the application and params, starts OAID, applies the asset config, resolves the channel
 * and pre-initialises Umeng, keeping the key in umengAppKey. onActivityCreate later finishes the
 * Umeng init with that stored key and channel, caches the activity and fetches the ad scene
 * config. Both Umeng steps read the channel field, so initChannel must run before them.
 */
package com.lanrenia.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;
import com.lanrenia.game.common.AdCallback;
import com.lanrenia.game.common.CommonAdParams;
import com.lanrenia.game.common.InitParams;
import com.lanrenia.game.common.helper.CacheHelper;
import com.lanrenia.game.sdk.data.bean.AdParamBean;
import com.lanrenia.game.sdk.net.HttpUtil;
import com.lanrenia.game.sdk.params.CommonAppInitParams;
import com.lanrenia.game.sdk.params.SMGParams;
import com.lanrenia.game.sdk.utils.AssetsUtil;
import com.lanrenia.game.sdk.utils.ChannelUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

import yxkj.oaid.AndroidOAIDAPI;

public abstract class BaseStrategy {
    private static final String TAG = "YXSDK";
    /**
     * Overwritten by initChannel during initApplication, and passed to Umeng by both preInitUmeng
     * and initUmeng.
     */
    protected String channel = "default";

    /**
     * Holds the key given to preInit so that initUmeng, called from onActivityCreate, can reuse
     * it. It stays empty if initApplication returned early.
     */
    private String umengAppKey = "";

    public abstract String getChannelTag();

    public void initApplication(Application application, InitParams params) {
        // Both null checks return before anything is cached, so umengAppKey and the channel keep
        // their defaults.
        if (null == params) {
            Log.e(TAG, "初始化失败，params不能为空");
            return;
        }
        if (null == application) {
            Log.e(TAG, "初始化失败，application不能为空");
            return;
        }

        // The order below matters: saveConfig may replace params.umengAppKey, and initChannel sets
        // channel, before preInitUmeng reads both.
        CacheHelper.getInstance().setApplicationContext(application);
        //初始化取oaid
        AndroidOAIDAPI.getInstance().init(application);

        //参数配置管理

        saveConfig(application.getApplicationContext(), params);
        //获取渠道
        initChannel(application, params);
        //执行友盟预初始化方法
        preInitUmeng(application, params.umengAppKey);

    }

    /**
     * A non-empty umengAppKey in the sdkinit.json asset overrides the caller's key. If the asset
     * is missing, empty or malformed, the caller's key stays. The params are always cached.
     */
    private void saveConfig(Context applicationContext, InitParams params) {
        Gson gson = new Gson();
        String assetsJson = AssetsUtil.getAssetsJson("sdkinit.json", applicationContext);
        try {
            // If the JSON is null or empty, Gson returns null, and the next line throws into the
            // catch below.
            SMGParams smgParams = gson.fromJson(assetsJson, SMGParams.class);
            CommonAppInitParams commonAppInitParams = smgParams.getCommonAppInitParams();
            params.umengAppKey = getConfig(commonAppInitParams.umengAppKey, params.umengAppKey);
        } catch (Exception e) {
            Log.e(TAG, "参数配置异常：" + e.getMessage());
        }

        // Cached after the override, so later readers of the params see the resolved key.
        CacheHelper.getInstance().setParams(params);
    }

    private String getConfig(String config, String initConfig) {
        // For example, config "" with initConfig "k1" gives "k1", config "k2" gives "k2", and a
        // null config also falls back to initConfig.
        return TextUtils.isEmpty(config) ? initConfig : config;
    }

    private void preInitUmeng(Application application, String appkey) {
        Log.i(TAG, "preInitUmeng channel " + channel);
        // Only the pre-init happens here; the full init waits for initUmeng in onActivityCreate.
        UMConfigure.preInit(application, appkey, channel);
        umengAppKey = appkey;
    }

    private void initUmeng(final Application application, String appkey) {
        Log.i(TAG, "initUmeng channel " + channel);
        // Uses the key and channel captured in initApplication. It runs on every onActivityCreate,
        // so each created activity repeats this init.
        UMConfigure.init(application, appkey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // A return within 60 * 1000 = 60000 ms of leaving the app continues the same session.
        MobclickAgent.setSessionContinueMillis(60 * 1000L);

        // On a crash, records a custom event and returns a string for the crash SDK to include
        // with the report.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                MobclickAgent.onEvent(application, "131102", "程序崩溃");
                return "_程序崩溃";
            }
        });
    }

    private void initChannel(Application application, InitParams params) {
        // ChannelUtil.defaultChannel is static shared state and is set here before getChannel is
        // called.
        ChannelUtil.defaultChannel = params.cpsDefaultChannel;
        channel = ChannelUtil.getChannel(application);
    }

    public void login(Activity activity, LoginCallback loginCallback) {
        // Reports success with an empty id. Subclasses replace this with a real login flow.
        if (null != loginCallback) {
            loginCallback.onSuccess("");
        }

        Log.e(TAG, "login: 暂不支持登录");
    }

    /**
     * 友盟埋点事件
     *
     * @param eventId
     */

    public void onUmengEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }


    /**
     * Activity的onCreate调用
     *
     * @param activity
     */
    public void onActivityCreate(Activity activity) {
        // Reads umengAppKey, which is set in initApplication, so initApplication must run before
        // any activity is created.
        initUmeng(activity.getApplication(), umengAppKey);
        CacheHelper.getInstance().setActivity(activity);
        MobclickAgent.onPageStart(activity.getLocalClassName());
        initSceneConfig(activity);
    }

    private void initSceneConfig(Activity activity) {
        // Both callbacks set the ready flag, so anything waiting on it proceeds after a success, a
        // null list or an error. The cached list is replaced only when a non-null list arrives.
        HttpUtil<ArrayList<AdParamBean>> configRequest = new HttpUtil<>();
        configRequest.doGet(true, "https://game-api.example/app/scene-config", new JSONObject(), new HttpUtil.HttpCall<ArrayList<AdParamBean>>() {
            @Override
            public void onSuccess(int code, ArrayList<AdParamBean> adSceneList) {
                if (null != adSceneList) {
                    CacheHelper.getInstance().setAdParamBeanList(adSceneList);
                } else {
                    Log.e(TAG, "adSceneList is null!");
                }
                CacheHelper.getInstance().setAdParamListIsReady(true);
            }

            @Override
            public void onError(int code, String err) {
                CacheHelper.getInstance().setAdParamListIsReady(true);
            }
        }, new TypeToken<ArrayList<AdParamBean>>() {
        }.getType());
    }

    /**
     * Activity的onResume
     *
     * @param activity
     */
    public void onActivityResume(Activity activity) {
        Log.d(TAG, "onActivityResume() called with: activity = [" + activity + "]");
        MobclickAgent.onResume(activity);
    }

    /**
     * Activity的onPause
     */
    public void onActivityPause(Activity activity) {
        Log.d(TAG, "onActivityPause() called with: activity = [" + activity + "]");
        MobclickAgent.onPause(activity);
    }

    public void onActivityDestroy(Activity activity) {
        Log.d(TAG, "onActivityDestroy() called with: activity = [" + activity + "]");
        // Pairs with the onPageStart in onActivityCreate, using the same local class name as the
        // page key.
        MobclickAgent.onPageEnd(activity.getLocalClassName());
    }

    /**
     * Sdk所需要的权限回调
     *
     * @param activity
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult() called with: activity = [" + activity + "], requestCode = [" + requestCode + "], permissions = [" + Arrays.toString(permissions) + "], grantResults = [" + Arrays.toString(grantResults) + "]");
    }

    public boolean isExit(int keyCode, KeyEvent keyEvent) {
        // Only the first event of a back press counts; repeats from a held key (repeat count above
        // 0) return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyEvent.getRepeatCount() == 0) {
                return true;
            }
        }
        return false;
    }

    public void doExitTip(Activity activity, ExitCallback exitCallback) {
        Log.d(TAG, "doExitTip() called with: exitCallback = [" + exitCallback + "]");
    }

    /**
     * 展示插屏广告
     */
    public void showInterstitialAd(Activity activity, CommonAdParams adParams, AdCallback callback) {
        Log.d(TAG, "showInterstitialAd() called with: activity = [" + activity + "], adParams = [" + adParams + "], callback = [" + callback + "]");
    }

    /**
     * 展示激励广告
     */
    public void showRewardAd(Activity activity, CommonAdParams adParams, AdCallback callback) {
        Log.d(TAG, "showRewardAd() called with: activity = [" + activity + "], adParams = [" + adParams + "], callback = [" + callback + "]");
    }

    /**
     * 加载激励广告
     */
    public void preloadRewardAd(Activity activity, CommonAdParams adParams, AdCallback callback) {
        Log.d(TAG, "preloadRewardAd() called with: activity = [" + activity + "], adParams = [" + adParams + "], callback = [" + callback + "]");
    }

    /**
     * 展示BannerAd
     */
    public void showBannerAd(Activity activity, CommonAdParams adParams, AdCallback callback) {
        Log.d(TAG, "showBannerAd() called with: activity = [" + activity + "], adParams = [" + adParams + "], callback = [" + callback + "]");
    }

    /**
     * 展示信息流
     */
    public void showInformationFlowAd(Activity activity, CommonAdParams adParams, AdCallback callback) {
        Log.d(TAG, "showInformationFlowAd() called with: activity = [" + activity + "], adParams = [" + adParams + "], callback = [" + callback + "]");
    }

    public void showHotSplashAd(Activity activity, CommonAdParams adParams, AdCallback callback) {
        Log.d(TAG, "showHotSplashAd() called with: activity = [" + activity + "], adParams = [" + adParams + "], callback = [" + callback + "]");

    }

    /**
     * A no-arg overload, separate from onActivityDestroy(Activity). YXSDK overrides only this one.
     */
    public void onActivityDestroy() {
        Log.d(TAG, "onActivityDestroy() called");
    }

    public void showSplashAd(Activity activity, CommonAdParams adParams, AdCallback callback) {
        Log.d(TAG, "showSplashAd() called with: activity = [" + activity + "], adParams = [" + adParams + "], callback = [" + callback + "]");

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");

    }

    public void jumpLeisureSubject() {
        Log.d(TAG, "jumpLeisureSubject() called");
    }

}
