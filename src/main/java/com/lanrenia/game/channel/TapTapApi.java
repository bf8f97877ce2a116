/*
 * Connects the game's reward ads to the TopOn SDK (ATSDK) for the TapTap channel through one
 * lazily created shared instance. The constructor asks TapTapAdFactory for the reward-ad loader
 * once, and the load and show methods pass straight through to it. initApplication reads the TopOn
 * app ID and key from CacheHelper's InitParams, so CacheHelper.setParams must run before it, and
 * the SDK must be initialised before any reward ad is loaded.
 */
package com.lanrenia.game.channel;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.DeviceInfoCallback;
import com.lanrenia.game.channel.ads.TapTapAdFactory;
import com.lanrenia.game.common.AdCallback;
import com.lanrenia.game.common.AdFactory;
import com.lanrenia.game.common.AdLoader;
import com.lanrenia.game.common.CommonAdParams;
import com.lanrenia.game.common.helper.CacheHelper;

public class TapTapApi {
    private static volatile TapTapApi instance;

    private final AdLoader rewardAdLoader;

    private static final String TAG = "TapOnApi";

    private TapTapApi() {
        AdFactory adFactory = new TapTapAdFactory();

        // For REWARD_AD the factory returns a TapTapRewardAd rather than null.
        rewardAdLoader = adFactory.createAdLoader(AdCallback.REWARD_AD);
    }

    /**
     * Double-checked locking on the volatile field ensures only one instance is built even when
     * several threads call this at the same time.
     */
    public static TapTapApi getInstance() {
        if (instance == null) {
            synchronized (TapTapApi.class) {
                if (instance == null) {
                    instance = new TapTapApi();
                }
            }
        }
        return instance;
    }

    public void initApplication(Application app) {
        // From Android P on, each process that uses WebView needs its own data directory, so
        // secondary processes get a suffix named after the process, while the main process, whose
        // name equals the package name, keeps the default. This must happen before any WebView is
        // created in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!app.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        ATSDK.setNetworkLogDebug(false); // 设置 false 关闭日志输出
        Log.i(TAG, "TopOn SDK version: " + ATSDK.getSDKVersionName());
        ATSDK.integrationChecking(app);
        // Only logs the device info that the SDK reports for test mode.
        ATSDK.testModeDeviceInfo(app, new DeviceInfoCallback() {

            @Override
            public void deviceInfo(String info) {
                Log.i(TAG, "deviceInfo: " + info);
            }
        });

        //初始化SDK，传入 TopOn 的 AppID 与 AppKey
        ATSDK.init(app, CacheHelper.getInstance().getParams().topOnAppID, CacheHelper.getInstance().getParams().topOnAppKey);
    }


    /**
     * Load Reward ad
     *
     * @param activity
     * @param adlistener
     */
    public void loadRewardAd(Activity activity, AdCallback adlistener) {
        // Each call builds a fresh TopOn ad inside the loader, so later ad events go to this
        // adlistener.
        rewardAdLoader.loadAd(activity, adlistener);
    }

    /**
     * 播放激励视频广告
     *
     * @param params
     * @param adlistener
     */
    public void showRewardAd(Activity activity, CommonAdParams params, AdCallback adlistener) {
        // The ad plays only if an earlier load has finished; otherwise the loader reports an error
        // and starts a new load.
        rewardAdLoader.showAd(activity, params, adlistener);
    }
}
