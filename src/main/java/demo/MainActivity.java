/*
 * Hosts the game engine's view in a full-screen activity and serves as the native side of a script
 * bridge. Methods called from game script query the device, open web pages, send analytics reports
 * and drive interstitial and rewarded ads. Results go back to script through
 * ExportJavaFunction.CallBackToJS on JSBridge. onCreate sets up the window, splash dialog, engine
 * and a connectivity receiver, and lifecycle calls are forwarded to YXSDK and, once isLoad is set,
 * to the engine plugin. Each ad type moves through an AdState machine driven by showAdNew,
 * preloadAd and the AdCallback methods below, while adStateConfig keeps the script-supplied
 * parameter that is echoed back in every "code|param" result.
 */
package demo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.chuanqu.gamewykh.R;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.lanrenia.game.common.AdCallback;
import com.lanrenia.game.common.CommonAdParams;
import com.lanrenia.game.common.helper.CacheHelper;
import com.lanrenia.game.sdk.YXSDK;
import com.lanrenia.game.sdk.utils.ChannelUtil;
import com.lanrenia.unitylibrary.ViewUtil;
import com.lanrenia.welfaresdk.helper.RHelper;
import com.lanrenia.welfaresdk.utils.DialogUtils;
import com.lanrenia.welfaresdk.widget.ui.WebActivity;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

import receiver.NetworkChangeReceiver;

import yxkj.net.AsyncHttpHelper;
import yxkj.net.Callback;
import yxkj.net.Util;
import yxkj.oaid.AndroidOAIDAPI;
import yxkj.utils.ClipboardUtil;
import yxkj.utils.DeviceUtil;
import yxkj.utils.SPUtil;

/**
 * Implements AdCallback itself, so interstitial and rewarded preload and show requests that pass
 * this activity report back into the state machine below.
 */
public class MainActivity extends Activity implements AdCallback {
    public static final int AR_CHECK_UPDATE = 1;
    private static final String TAG = "laya-android";
    /**
     * Assigned in initEngine after the engine view is attached, so it stays null until then.
     */
    public static MainActivity instance;

    /**
     * Static, so it outlives a single activity instance; it is dismissed in onDestroy.
     */
    public static SplashDialog mSplashDialog;

    private IntentFilter intentFilter;
    private NetworkChangeReceiver networkReceiver;

    private final int MAX_RELOAD_TIME = 3;
    /**
     * Set to true only as the last step of initEngine; onResume, onPause and onDestroy check it
     * before touching mPlugin, which is null until the engine is built.
     */
    public boolean isLoad = false;

    boolean isExit = false;

    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Both flags are written only by the notch callback in initScreen and are read by
     * getStatusBarHeight, which reports 0 until isInitScreen becomes true.
     */
    private boolean isInitScreen = false;
    private boolean isNotchScreen = false;
    /**
     * All four containers are FrameLayouts added on top of the engine view inside mainContainer,
     * so ads draw above the game.
     */
    private FrameLayout splashContainer;
    private FrameLayout mBannerContainer;
    private FrameLayout mainContainer;
    private FrameLayout mDobberContainer;
    private FrameLayout mFlowContainer;
    private Dialog loadingDialog;

    private int getAdListTimes = 0;
    /**
     * Per-ad-type state. NotShow means nothing is pending, Loading means a preload is running,
     * LoadingToShow means show as soon as the load succeeds, LoadComplete means loaded and
     * waiting, and Show means on screen.
     */
    private AdState informationFlowState = AdState.NotShow;
    private AdState bannerState = AdState.NotShow;
    private AdState interstitialState = AdState.NotShow;
    private AdState fullScreenVideoState = AdState.NotShow;
    private AdState rewardedState = AdState.NotShow;
    private boolean canShowInformationFlow = true;
    private boolean canShowBanner = true;
    private boolean canShowInterstitial = true;
    private boolean canShowFullScreenVideo = true;
    private boolean canShowRewarded = true;
    /**
     * Keyed by the SDK's adType strings "Interstitial" and "rewardAd". Each showAdNew overwrites
     * the value, so a later callback echoes whichever parameter script passed most recently for
     * that type.
     */
    private Map<String, String> adStateConfig = new HashMap<>();
    private int heightPixels;
    private int widthPixels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws; the
        // fullscreen flag hides the status bar for the whole activity.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The bridge is pointed at this activity before the engine starts, so script calls that
        // arrive during engine init already reach this instance.
        JSBridge.mMainActivity = this;
        YXSDK.getInstance().onActivityCreate(this);

        // The version string here is also hard-coded as game_version in logDot; keep the two in
        // step when bumping the version.
        CacheHelper.getInstance().setVersionCode("1.0.5", 105);

        // The splash dialog is shown before setContentView, so it covers the window while the
        // engine view is created and loads.
        mSplashDialog = new SplashDialog(this);
        //显示自定义的启动页
        mSplashDialog.showSplash();

        setContentView(R.layout.activity_main);
        // The content root is used as the parent for the engine view and for every ad container.
        mainContainer = findViewById(android.R.id.content);

        RHelper.init(this);

        heightPixels = getResources().getDisplayMetrics().heightPixels;
        widthPixels = getResources().getDisplayMetrics().widthPixels;

        this.initEngine();

        // Registered here and unregistered in onDestroy; the receiver gets this activity,
        // presumably to call networkState on connectivity changes.
        addReceiver();

        YXSDK.getInstance().onActivityCreate(this);
    }

    public void initEngine() {
        //new GameEngine plugin
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);

        mPlugin.game_plugin_set_option("localize", "false");
        // These are two different string literals, so the comparison is false and the remote
        // script URL in the else branch is the one always set.
        if ("false" == "true") {
            mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
        } else {
            mPlugin.game_plugin_set_option("gameUrl", "https://game.studio.example/wykh/tap/android/index.js");
        }
        mPlugin.game_plugin_init(3);
        // The engine's view exists only after game_plugin_init; it is added first so that ad
        // containers added later in createView stack above it.
        View view = mPlugin.game_plugin_get_view();
        mainContainer.addView(view);
        // Saves false for the first-launch flag as soon as the engine starts. isFirstIn defaults
        // to true, so it reads true only until this has run once on the device.
        this.initFirstIn();

        instance = this;
        // The notch query answers through a callback, so getStatusBarHeight may run before it has
        // an answer.
        initScreen();
        //创建广告视图
        createView();

        Utils.createNotificationChannel("filedownloader_channel", "Filedownloader", getApplicationContext());
        // Set last, so the lifecycle guards only reach mPlugin after the whole setup above has
        // finished.
        this.isLoad = true;
    }

    private void addReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, intentFilter);
    }

    private void removeReceiver() {
        unregisterReceiver(networkReceiver);
    }

    /**
     * Sends "1" to script when there is an active network that reports itself available. It sends
     * "0" otherwise, including when getActiveNetworkInfo returns null because no network is
     * active.
     */
    public void networkState() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            ExportJavaFunction.CallBackToJS(JSBridge.class, "networkState", "1");
        } else {
            ExportJavaFunction.CallBackToJS(JSBridge.class, "networkState", "0");
        }
    }

    /**
     * Detaches the splash, flow and banner containers, and also resets the banner state through
     * removeBanner.
     */
    public void removeAllContainer() {
        destroySplash();
        destroyFlow();
        destroyBanner();
    }

    private boolean isFirstIn() {
        return SPUtil.get(this, "ldwz_first_in", true);
    }

    private void initFirstIn() {
        SPUtil.save(this, "ldwz_first_in", false);
    }

    /**
     * setDisplayInNotch lets content extend into the cutout area; the callback then records
     * whether the device has a notch.
     */
    private void initScreen() {
        NotchScreenManager.getInstance().setDisplayInNotch(this);

        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                Log.d(TAG, "onResult() called with: notchScreenInfo = [" + notchScreenInfo.hasNotch + "]");
                isInitScreen = true;
                isNotchScreen = notchScreenInfo.hasNotch;
            }
        });
    }

    /**
     * Sends an analytics event for eventId. The sign is computed over all the other fields with
     * the logDotKey from CacheHelper, and only then added, so it never covers itself. The server
     * result is only logged.
     */
    public void logDot(String eventId) {
        Log.d(TAG, "logDot() called with: eventId = [" + eventId + "]");
        Map params = new HashMap<>();

        params.put("gid", CacheHelper.getInstance().getParams().gid);
        params.put("event_key", eventId);
        params.put("params", "");
        // Timestamp in whole seconds, sent as a string.
        params.put("ts", System.currentTimeMillis() / 1000 + "");
        params.put("device_id", DeviceUtil.get7477SmallGameDeviceId(this));
        params.put("game_version", "1.0.5");
        params.put("sdk_verison", "1.0.0");
        params.put("short_name", ChannelUtil.getChannel(this));

        params.put("sign", Util.getSign(params, CacheHelper.getInstance().getParams().logDotKey));
        AsyncHttpHelper.postJson("https://stats.publisher.example/OpenApi/event",
                params, new Callback() {
                    @Override
                    public void onResponse(String url, Object jsonObject) {
                        try {
                            // A response whose code is anything other than 1 is logged as a
                            // failure. A body that is not a JSON object ends in the JSONException
                            // branch, which also only logs.
                            JSONObject object = new JSONObject(jsonObject.toString());

                            int code = object.optInt("code");
                            if (1 != code) {
                                //失败
                                Log.e(TAG, "onResponse: 统计上报失败" + "--code:" + code + ",msg:" + object.optString("msg"));
                            } else {
                                Log.d(TAG, "onResponse: 统计上报成功" + "--data:" + jsonObject);
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "注册上报失败--e:", e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String url, Throwable tr) {
                        Log.d(TAG, "onResponse: 统计上报失败" + ":" + tr.getMessage());
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        YXSDK.getInstance().onActivityResume(this);
        // Guarded by isLoad so a resume that comes before the engine exists does not call into a
        // null plugin.
        if (this.isLoad) {
            mPlugin.game_plugin_onResume();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        YXSDK.getInstance().onActivityPause(this);
        if (this.isLoad) {
            mPlugin.game_plugin_onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order is: SDK, splash dialog, ad containers, engine, and finally the
        // connectivity receiver registered in onCreate.
        super.onDestroy();
        YXSDK.getInstance().onActivityDestroy();
        mSplashDialog.dismiss();
        removeAllContainer();
        if (this.isLoad) {
            mPlugin.game_plugin_onDestory();
        }

        removeReceiver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Called from initEngine after the engine view is added, so both containers sit above the game
     * view.
     */
    private void createView() {
        //创建banner广告容器
        createBannerView();
        createFlowView();
    }

    /**
     * Destroys any existing banner container first, so repeated calls never stack two. The new one
     * spans the full width at the bottom and is only as tall as its content.
     */
    private void createBannerView() {
        destroyBanner();
        mBannerContainer = new FrameLayout(this);
        mBannerContainer.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        mainContainer.addView(mBannerContainer, params);
    }

    /**
     * Clears the banner's children and resets its state but keeps the container attached. The null
     * check covers calls made before createBannerView has run.
     */
    private void removeBanner() {
        bannerState = AdState.NotShow;
        canShowBanner = true;
        if (mBannerContainer != null) {
            mBannerContainer.removeAllViews();
        }
    }

    /**
     * Unlike removeBanner, this also detaches the container from its parent.
     */
    private void destroyBanner() {
        removeBanner();
        ViewUtil.removeSelfFromParent(mBannerContainer);
    }

    /**
     * Same replace-then-add pattern as the banner, but centred vertically and without a background
     * colour.
     */
    private void createFlowView() {
        destroyFlow();
        mFlowContainer = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mainContainer.addView(mFlowContainer, params);
    }

    /**
     * Clears the flow container's children only. It does not touch informationFlowState; closeAd
     * resets that separately.
     */
    private void removeFlow() {
        if (mFlowContainer != null) {
            mFlowContainer.removeAllViews();
        }
    }

    private void destroyFlow() {
        removeFlow();
        ViewUtil.removeSelfFromParent(mFlowContainer);
    }

    /**
     * Created on demand by loadSplash rather than in createView. It fills the whole content area.
     */
    private void createSplashView() {
        destroySplash();
        splashContainer = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mainContainer.addView(splashContainer, params);
    }

    private void removeSplash() {
        if (splashContainer != null) {
            splashContainer.removeAllViews();
        }
    }

    private void destroySplash() {
        removeSplash();
        ViewUtil.removeSelfFromParent(splashContainer);
    }

    /**
     * Returns the id from DeviceUtil.getAndroidUniqueID. reportEvent sends this value as openid.
     */
    public String getDeviceId_2() {
        String deviceId = DeviceUtil.getAndroidUniqueID(this);
        Log.i(TAG, "getDeviceId: " + deviceId);
        return deviceId;
    }

    public void vibrate(int duration) {
        VibrateUtils.vibrate(duration);
    }

    /**
     * Returns the result from ClipboardUtil so script can tell whether the copy succeeded.
     */
    public boolean setClipboardData(String text) {
        Log.i(TAG, "setClipboardData: " + text);
        return ClipboardUtil.setClipboardData(this, text);
    }

    /**
     * 加载开屏广告
     */
    public void loadSplash() {
        // Logs event "1003" through logDot before the splash ad request, then builds the container
        // and ad parameters on the UI thread, since they create and change views.
        Log.d(TAG, "loadSplash() called");

        logDot("1003");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createSplashView();
                CommonAdParams adParams = new CommonAdParams();
                adParams.oppoAppTitle = "勇者大冒险";
                adParams.oppoAppDesc = "三分钟快乐大乱斗";
                adParams.splashAdContainer = splashContainer;
                // The container is set to GONE before it is handed to the SDK; this class never
                // makes it visible again.
                splashContainer.setVisibility(View.GONE);
                // The splash callback is separate from this activity's AdCallback, so splash
                // events only log and never change the interstitial or rewarded states.
                YXSDK.getInstance().showSplashAd(MainActivity.this, adParams, new AdCallback() {
                    @Override
                    public void onAdLoadSuccess(String channel, String adType) {

                    }

                    @Override
                    public void onAdShow(String channel, String adType, String adInfo) {

                    }

                    @Override
                    public void onAdSkippedVideo(String channel, String adType) {

                    }

                    @Override
                    public void onError(String channel, String adType, String errorCode, String errorMsg) {
                        Log.d(TAG, "onError() called with: channel = [" + channel + "], adType = [" + adType + "], errorCode = [" + errorCode + "], errorMsg = [" + errorMsg + "]");
                    }

                    @Override
                    public void onAdShowFailed(String channel, String adType, String errorMsg) {
                        Log.d(TAG, "onAdShowFailed() called with: channel = [" + channel + "], adType = [" + adType + "]");
                    }

                    @Override
                    public void onAdClose(String channel, String adType, String adInfo) {

                    }

                    @Override
                    public void onAdClicked(String channel, String adType, String adInfo) {

                    }

                    @Override
                    public void onAdCompleted(String channel, String adType, String adInfo) {

                    }
                });
            }
        });
    }

    /**
     * 打开webview
     */
    public void openWebView(String url) {
        // The URL is passed unchanged as the WEB_URL extra to WebActivity; starting the activity
        // is posted to the UI thread.
        Log.i(TAG, "openWebView: ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("WEB_URL", url);
                startActivity(intent);
            }
        });

    }

    /**
     * 微信登录
     */
    public void wechatLogin() {
        // Only logs; no login is done here.
        Log.i(TAG, "wechatLogin: ");
    }

    /**
     * The channel comes from ChannelUtil; logDot sends the same value as short_name.
     */
    public String getChannel() {
        String channel = ChannelUtil.getChannel(this);
        Log.i(TAG, "getChannel: " + channel);

        return channel;
    }

    /**
     * 预加载广告
     */
    public void preloadAd(int type) {
        // Always posted through runOnUiThread. When it is already called on the UI thread, as from
        // showAdNew, the runnable runs right away, before preloadAd returns.
        Log.d(TAG, "preloadAd() called with: type = [" + type + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonAdParams adParams = new CommonAdParams();

                // 2 = interstitial, 4 = rewarded; other types are not preloaded
                if (2 == type) {
                    // For interstitials only the state is set here. The SDK request itself is made
                    // later, by showInterstitial.
                    interstitialState = AdState.Loading;
                } else if (4 == type) {
                    rewardedState = AdState.Loading;
                    // This activity is the callback, so the load result reaches onAdLoadSuccess or
                    // onError below.
                    YXSDK.getInstance().preloadRewardAd(MainActivity.this, adParams, MainActivity.this);
                }
            }
        });
    }

    /**
     * 加载广告
     */
    public void showAdNew(int adType, String adParam) {
        // Records adParam for the callbacks, then acts on the current state. For example, a
        // rewarded request in state NotShow calls preloadAd(4), which runs at once on this UI
        // thread and sets Loading. This code then changes it to LoadingToShow, so onAdLoadSuccess
        // shows the ad as soon as it loads.
        Log.d(TAG, "showAdNew adType =" + adType);
        runOnUiThread(() -> {
            if (adType == 2) {
                Log.d(TAG, "interstitialState =" + interstitialState);
                setCurrentAdConfig("Interstitial", adParam);
                // In state Show or LoadingToShow no branch matches, so the request only updates
                // the stored parameter.
                if (interstitialState == AdState.LoadComplete) {
                    showInterstitial();
                } else if (interstitialState == AdState.Loading) {
                    interstitialState = AdState.LoadingToShow;
                } else if (interstitialState == AdState.NotShow) {
                    preloadAd(adType);
                    interstitialState = AdState.LoadingToShow;
                }
            } else if (adType == 4) {
                Log.d(TAG, "rewardedState =" + rewardedState);

                setCurrentAdConfig("rewardAd", adParam);
                //激励广告
                showLoadingDialog();
                if (rewardedState == AdState.LoadComplete) {
                    showRewarded();
                } else if (rewardedState == AdState.Loading) {
                    rewardedState = AdState.LoadingToShow;

                } else if (rewardedState == AdState.NotShow) {
                    preloadAd(adType);
                    rewardedState = AdState.LoadingToShow;
                }
            }

        });
    }

    /**
     * adStateConfig is set when the field is declared and never reassigned in this class, so the
     * null check never skips the put here.
     */
    private void setCurrentAdConfig(String key, String value) {
        if (null != adStateConfig) {
            adStateConfig.put(key, value);
        }
    }

    private void showInformationFlowAd() {

    }

    private void showBanner() {

    }

    /**
     * Marks the state Show before calling the SDK. A failure later resets it to NotShow through
     * onError or onAdShowFailed, and closing the ad does the same through onAdClose.
     */
    private void showInterstitial() {
        interstitialState = AdState.Show;
        canShowInterstitial = false;
        CommonAdParams adParams = new CommonAdParams();
        YXSDK.getInstance().showInterstitialAd(this, adParams, MainActivity.this);
    }

    private void showFullScreen() {
    }

    /**
     * Same pattern as showInterstitial, for the rewarded ad.
     */
    private void showRewarded() {
        rewardedState = AdState.Show;
        canShowRewarded = false;
        CommonAdParams adParams = new CommonAdParams();
        YXSDK.getInstance().showRewardAd(this, adParams, MainActivity.this);
    }

    @Override
    public void onError(String channel, String adType, String errorCode, String errorMsg) {
        Log.d(TAG, "onError() called with: channel = [" + channel + "], adType = [" + adType + "], errorCode = [" + errorCode + "], errorMsg = [" + errorMsg + "]");
        switch (adType) {
            case "Interstitial":
                interstitialState = AdState.NotShow;
                canShowInterstitial = true;
                if (null != adStateConfig.get(adType)) {

                    String interstitial = adStateConfig.get(adType);
                    ExportJavaFunction.CallBackToJS(JSBridge.class, "showAdNew", "-2|" + interstitial);
                    Log.e(TAG, "yxCallback onError -2|" + adStateConfig.get(adType));

                }
                break;
            case "rewardAd":
                rewardedState = AdState.NotShow;
                canShowRewarded = true;
                dismissLoadingDialog();
                if (null != adStateConfig.get(adType)) {

                    String rewardAd = adStateConfig.get(adType);
                    ExportJavaFunction.CallBackToJS(JSBridge.class, "showAdNew", "-2|" + rewardAd);
                    Log.e(TAG, "yxCallback onError -2|" + adStateConfig.get(adType));

                }
                break;
        }
    }

    @Override
    public void onAdLoadSuccess(String channel, String adType) {
        Log.d(TAG, "onAdLoadSuccess() called with: channel = [" + channel + "], adType = [" + adType + "]");
        switch (adType) {
            case "Interstitial":
                if (interstitialState == AdState.LoadingToShow) {
                    showInterstitial();
                } else {
                    interstitialState = AdState.LoadComplete;
                }
                break;
            case "rewardAd":
                if (rewardedState == AdState.LoadingToShow) {
                    dismissLoadingDialog();
                    showRewarded();
                } else {
                    rewardedState = AdState.LoadComplete;
                }
                break;
        }
    }

    @Override
    public void onAdShow(String channel, String adType, String adInfo) {
        Log.d(TAG, "onAdShow() called with: channel = [" + channel + "], adType = [" + adType + "], adInfo = [" + adInfo + "]");
        switch (adType) {
            case "Interstitial":
                interstitialState = AdState.Show;
                String interstitial = adStateConfig.get(adType);
                ExportJavaFunction.CallBackToJS(JSBridge.class, "showAdNew", "1|" + interstitial);
                Log.e(TAG, "yxCallback onAdShow 1|" + adStateConfig.get(adType));
                preloadAd(2);
                break;
            case "rewardAd":
                rewardedState = AdState.Show;
                dismissLoadingDialog();
                preloadAd(4);
                break;
        }
    }

    @Override
    public void onAdShowFailed(String channel, String adType, String errorMsg) {
        Log.d(TAG, "onAdShowFailed() called with: channel = [" + channel + "], adType = [" + adType + "], errorMsg = [" + errorMsg + "]");
        switch (adType) {
            case "Interstitial":
                interstitialState = AdState.NotShow;
                canShowInterstitial = true;
                if (null != adStateConfig.get(adType)) {

                    String interstitial = adStateConfig.get(adType);
                    ExportJavaFunction.CallBackToJS(JSBridge.class, "showAdNew", "-2|" + interstitial);
                    Log.e(TAG, "yxCallback onAdShowFailed -2|" + adStateConfig.get(adType));

                }
                break;
            case "rewardAd":
                rewardedState = AdState.NotShow;
                canShowRewarded = true;
                dismissLoadingDialog();
                if (null != adStateConfig.get(adType)) {

                    String rewardAd = adStateConfig.get(adType);
                    ExportJavaFunction.CallBackToJS(JSBridge.class, "showAdNew", "-2|" + rewardAd);
                    Log.e(TAG, "yxCallback onAdShowFailed -2|" + adStateConfig.get(adType));

                }
                break;
        }
    }

    @Override
    public void onAdClose(String channel, String adType, String adInfo) {
        Log.d(TAG, "onAdClose() called with: channel = [" + channel + "], adType = [" + adType + "], adInfo = [" + adInfo + "]");
        switch (adType) {
            case "Interstitial":
                canShowInterstitial = true;
                interstitialState = AdState.NotShow;
                String interstitial = adStateConfig.get(adType);
                ExportJavaFunction.CallBackToJS(JSBridge.class, "showAdNew", "0|" + interstitial);
                Log.e(TAG, "yxCallback onAdClose 0|" + adStateConfig.get(adType));
                break;
            case "rewardAd":
                canShowRewarded = true;
                rewardedState = AdState.NotShow;

                String rewardAd = adStateConfig.get(adType);
                ExportJavaFunction.CallBackToJS(JSBridge.class, "showAdNew", "0|" + rewardAd);
                Log.e(TAG, "yxCallback onAdClose 0|" + adStateConfig.get(adType));
                break;
        }
    }

    @Override
    public void onAdClicked(String channel, String adType, String adInfo) {
        Log.d(TAG, "onAdClicked() called with: channel = [" + channel + "], adType = [" + adType + "], adInfo = [" + adInfo + "]");
    }

    @Override
    public void onAdCompleted(String channel, String adType, String adInfo) {
        Log.d(TAG, "onAdCompleted() called with: channel = [" + channel + "], adType = [" + adType + "], adInfo = [" + adInfo + "]");
        switch (adType) {
            case "rewardAd":
                String rewardAd = adStateConfig.get(adType);
                ExportJavaFunction.CallBackToJS(JSBridge.class, "showAdNew", "1|" + rewardAd);
                Log.e(TAG, "yxCallback onAdCompleted 1|" + adStateConfig.get(adType));
                break;
        }
    }

    @Override
    public void onAdSkippedVideo(String channel, String adType) {
        Log.d(TAG, "onAdSkippedVideo() called with: channel = [" + channel + "], adType = [" + adType + "]");
        switch (adType) {
            case "Interstitial":
                break;
            case "rewardAd":
                break;
        }
    }

    /**
     * Type 0 hides the flow container (GONE) and resets its state but keeps its children. Type 1
     * clears the banner's children through removeBanner. Other values do nothing.
     */
    public void closeAd(int adType) {
        Log.i(TAG, "closeAd: " + adType);
        runOnUiThread(() -> {
            if (adType == 0) {
                informationFlowState = AdState.NotShow;
                canShowInformationFlow = true;
                mFlowContainer.setVisibility(View.GONE);

            } else if (1 == adType) {
                //隐藏banner广告
                removeBanner();
            }
        });
    }

    /**
     * Sends a registration report. The sign covers only openid, gid, os and ts, because it is
     * computed with the stored app key before the remaining fields are added. The app key and
     * channel fall back to empty strings when they were never saved.
     */
    public void reportEvent(String event) {
        String app_key = SPUtil.get(this, "MNG_APPKEY", "");
        String channel = SPUtil.get(this, "MNG_CHANNL", "");
        Map params = new HashMap<>();
        params.put("openid", getDeviceId_2());
        params.put("gid", CacheHelper.getInstance().getParams().gid);
        params.put("os", "android");
        params.put("ts", (System.currentTimeMillis() / 1000) + "");
        String sign = Util.getSign(params, app_key);
        params.put("sign", sign);
        params.put("nickname", "");
        params.put("channel", channel);
        // Added as an int while every other value is a string; the map is a raw type, so any value
        // type is accepted.
        params.put("gendor", 0);
        params.put("oaid", AndroidOAIDAPI.getInstance().getOAID(this));
        params.put("imei", Util.getMachineImei(this));
        params.put("muid", "");
        params.put("report_media", "3");
        Log.i("MiniGameSDK", "register:" + "oaid" + "--> " + params.get("oaid"));
        Log.i("MiniGameSDK", "register:" + "param" + "--> " + params.toString());
        Log.i("MiniGameSDK", "register:" + "imei" + "--> " + params.get("imei"));

        // Sent as a GET with the map as parameters. As with logDot, only a response code of 1
        // counts as success, and every outcome is only logged.
        AsyncHttpHelper.get(this, "https://cps.studio.example/sdk/register", params,
                new Callback() {
                    @Override
                    public void onResponse(String url, Object jsonObject) {
                        try {
                            JSONObject object = new JSONObject(jsonObject.toString());

                            int code = object.optInt("code");
                            if (1 != code) {
                                //失败
                                Log.e("MiniGameSDK", "注册上报失败" + "--code:" + code + ",msg:" + object.optString("msg"));
                            } else {
                                Log.d("MiniGameSDK", "注册上报成功" + "--data:" + jsonObject.toString());

                            }
                        } catch (JSONException e) {
                            Log.e("MiniGameSDK", "注册上报失败--e:", e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String url, Throwable tr) {
                        Log.e("MiniGameSDK", "注册上报失败" + "--tr:", tr);
                    }
                });

    }

    /**
     * Only logs the event name and JSON; nothing is sent.
     */
    public void attributes(String event, String json) {
        Log.i(TAG, "umengStatistics: event-->" + event);
        Log.i(TAG, "umengStatistics: json-->" + json);
    }

    /**
     * Returns ScreenUtils' screen width; param does not affect the result. getDeviceHeight works
     * the same way for height.
     */
    public int getDeviceWidth(int param) {
        int screenWidth = ScreenUtils.getScreenWidth();
        Log.i("Advert", "getDeviceWidth: " + screenWidth);
        return screenWidth;
    }

    public int getDeviceHeight(int param) {
        int screenHeight = ScreenUtils.getScreenHeight();
        Log.i("Advert", "getDeviceHeight: " + screenHeight);
        return screenHeight;
    }

    /**
     * Treats appName as a package name and launches that app if it is installed; otherwise the
     * method does nothing beyond logging.
     */
    public void downloadApk(String url, String path, String fileName, String appName) {
        Log.i(TAG, "downloadApk: " + url);
        Log.i(TAG, "downloadApk: " + path);
        Log.i(TAG, "downloadApk: " + fileName);
        if (AppUtils.isAppInstalled(appName)) {
            AppUtils.launchApp(appName);
        }
    }

   /**
    * Can be called from any thread; the toast itself is created and shown on the UI thread.
    */
   public void showToast (final String msg) {
        Log.i(TAG, "showToast: " + Thread.currentThread().getName());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The dialog is created once and reused, and each show is posted to the UI thread.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(MainActivity.this);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.show();
            }
        });
    }

    /**
     * Returns at once if the dialog was never created, so it can be called from any ad callback
     * before the first rewarded request.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Pushes the SDK's channel tag to script instead of returning it.
     */
    public void getChannelName() {
        ExportJavaFunction.CallBackToJS(JSBridge.class, "getChannelName", YXSDK.getInstance().getChannelTag());
    }

    /**
     * Compares the main looper's thread with the calling thread.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public void getStatusBarHeight() {
        Log.d(TAG, "getStatusBarHeight() called");
        //获取状态栏高度
        Resources resources = MainActivity.this.getResources();
        // getIdentifier looks up the framework's status_bar_height dimen by name; the pixel size
        // is read only on the notch path below.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Before the notch info arrives, or without a notch, JS gets 0; else the system status bar
        // height.
        if (!isInitScreen || !isNotchScreen) {
            Log.d(TAG, "还没有获取到手机参数");
            ExportJavaFunction.CallBackToJS(JSBridge.class, "getStatusBarHeight", 0);
            return;
        }
        ExportJavaFunction.CallBackToJS(JSBridge.class, "getStatusBarHeight", resources.getDimensionPixelSize(resourceId));
    }

    /**
     * Joins the stored user name and UID with "|", read from the welfare SDK's SPUtil, which is a
     * different class from the SPUtil imported from the utils package.
     */
    public String getAccountInfo() {
        return com.lanrenia.welfaresdk.SPUtil.get("USER_NAME") + "|" + com.lanrenia.welfaresdk.SPUtil.get("UID");
    }

    /**
     * Always answers getDeliveryState with an empty JSON array; orderList is only logged.
     */
    public void delivery(String orderList) {
        Log.d(TAG, "delivery() called with: orderList = [" + orderList + "]");
        ExportJavaFunction.CallBackToJS(JSBridge.class, "getDeliveryState", "[]");
    }

    /**
     * Always answers with an empty JSON array.
     */
    public void getOrderList() {
        Log.d(TAG, "getOrderList() called with: s = []");
        ExportJavaFunction.CallBackToJS(JSBridge.class, "getOrderList", "[]");
    }

    /**
     * Opens a fixed privacy policy page in the same WebActivity that openWebView uses.
     */
    public void openPrivacy() {
        Log.i(TAG, "openPrivacy: ");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("WEB_URL", "https://www.studio.example/agreement/lite-h5/privacy_policy.html");
                startActivity(intent);
            }
        });
    }

    public void openLeisureArea() {
        YXSDK.getInstance().jumpLeisureSubject();
    }

    public void openWechat() {
    }

    /**
     * Always returns false; notch detection in this class comes from the callback in initScreen.
     */
    public boolean hasNotchInOppo() {
        return false;
    }

}
