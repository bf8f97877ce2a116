/*
 * Implements the TapTap channel on top of BaseStrategy as a lazily created singleton.
 * initApplication forces the default channel to "taptap" before the base setup, then initialises
 * TapTapApi. login initialises TapBootstrap with the cached Tap credentials, registers the
 * anti-addiction callback and starts the TapTap login. The caller's LoginCallback learns of
 * success only through the anti-addiction codes, and directly only when the TapTap login fails.
 * Reward ads go to TapTapApi after the base logging.
 */
package com.lanrenia.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.Callback;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.bootstrap.exceptions.TapError;
import com.taptap.sdk.TapLoginHelper;
import com.tds.common.entities.TapConfig;
import com.tds.common.entities.TapDBConfig;
import com.tds.tapdb.sdk.TapDB;
import com.lanrenia.game.channel.TapTapApi;
import com.lanrenia.game.common.AdCallback;
import com.lanrenia.game.common.CommonAdParams;
import com.lanrenia.game.common.InitParams;
import com.lanrenia.game.common.helper.CacheHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YXSDK extends BaseStrategy {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * every thread.
     */
    private static volatile YXSDK INSTANCE;
    private static final String TAG = "YXSDK";

    public static YXSDK getInstance() {
        if (INSTANCE == null) {
            synchronized (YXSDK.class) {
                if (INSTANCE == null) {
                    INSTANCE = new YXSDK();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void initApplication(Application application, InitParams params) {
        // Set before super so that initChannel passes "taptap" to ChannelUtil as the default. This
        // changes the caller's params object.
        params.cpsDefaultChannel = "taptap";
        super.initApplication(application, params);
        TapTapApi.getInstance().initApplication(application);
    }

    @Override
    public void login(final Activity activity, final LoginCallback loginCallback) {
        if (activity == null) {
            Log.e(TAG, "activity 不能为空");
            return;
        }
        if (loginCallback == null) {
            Log.e(TAG, "没有登录回调，忽略此次登录行为");
            return;
        }

        TapDBConfig tapDBConfig = new TapDBConfig();
        tapDBConfig.setEnable(true);
        // TapDB data is tagged with getChannelTag(), which is "taptap".
        tapDBConfig.setChannel(getChannelTag());
        tapDBConfig.setGameVersion(null);

        // Reads the client id, token and server URL from the params cached by initApplication, so
        // that call must come before login.
        TapBootstrap.init(activity, new TapConfig.Builder()
                .withAppContext(activity)
                .withClientId(CacheHelper.getInstance().getParams().tapClientID)
                .withClientToken(CacheHelper.getInstance().getParams().tapClientToken)
                .withServerUrl(CacheHelper.getInstance().getParams().tapServerUrl)
                .withRegionType(1)
                .withTapDBConfig(tapDBConfig)
                .build());

        // Registered before the TapTap login so the callback is in place when startup runs in
        // onSuccess below.
        antiAddiction(activity, loginCallback);

        TDSUser.loginWithTapTap(activity, new Callback<TDSUser>() {
            @Override
            public void onSuccess(TDSUser tdsUser) {
                // The object id becomes the user id for anti-addiction, for TapDB and for the
                // login event.
                String uid = tdsUser.getObjectId();
                // startup leads to the antiAddiction callback codes, which decide whether
                // loginCallback.onSuccess is called. This callback never calls it itself.
                AntiAddictionUIKit.startup(activity, true, uid);

                TapDB.setUser(uid);
                JSONObject properties = new JSONObject();
                try {
                    properties.put("#uid", uid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TapDB.trackEvent("#taptap_user_login",properties);
            }

            @Override
            public void onFail(TapError tapError) {
                // The code is turned into a string by appending "", so code 7 becomes "7", and the
                // error's JSON becomes the message.
                loginCallback.onFailure(tapError.code + "", tapError.toJSON());
            }
        }, "public_profile");
    }

    @Override
    public void onUmengEvent(Context context, String eventId) {
        super.onUmengEvent(context, eventId);
    }

    @Override
    public boolean isExit(int keyCode, KeyEvent keyEvent) {
        return super.isExit(keyCode, keyEvent);
    }

    @Override
    public void doExitTip(Activity activity, ExitCallback exitCallback) {
        super.doExitTip(activity, exitCallback);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        super.onActivityCreate(activity);
        // Uses the same cached tapClientID as login, so it depends on initApplication having run.
        TapLoginHelper.init(activity, CacheHelper.getInstance().getParams().tapClientID);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void showRewardAd(Activity activity, CommonAdParams adParams, AdCallback callback) {
        // The base call only logs, and TapTapApi does the actual showing.
        super.showRewardAd(activity, adParams, callback);
        TapTapApi.getInstance().showRewardAd(activity, adParams, callback);

    }

    @Override
    public void showInterstitialAd(Activity activity, CommonAdParams adParams, AdCallback callback) {
        // Only the base logging runs here, so the callback is not invoked.
        super.showInterstitialAd(activity, adParams, callback);

    }

    @Override
    public void preloadRewardAd(Activity activity, CommonAdParams adParams, AdCallback callback) {
        super.preloadRewardAd(activity, adParams, callback);
        // adParams is not forwarded; only the activity and callback reach loadRewardAd.
        TapTapApi.getInstance().loadRewardAd(activity, callback);

    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Only this no-arg overload leaves the anti-addiction session; onActivityDestroy(Activity)
        // is inherited unchanged.
        AntiAddictionUIKit.leaveGame();
    }



    public void getVerifiedInfo(Activity activity, VerifyCallback callback) {

    }

    /**
     * Codes 500 and 1095 report success and call enterGame. Codes 1030 (after its toast) and 1000
     * end the process with System.exit(0). Code 9002 reports failure, and 1001 runs login again with the same
     * callback. Any other code is ignored.
     */
    private void antiAddiction(final Activity activity, final LoginCallback loginCallback) {
        // Turning on showSwitchAccount is what allows the switch-account code 1001 handled below.
        AntiAddictionFunctionConfig config = new AntiAddictionFunctionConfig.Builder()
                .enablePaymentLimit(false)
                .enableOnLineTimeLimit(true)
                .showSwitchAccount(true)
                .build();
        AntiAddictionUIKit.init(activity, CacheHelper.getInstance().getParams().tapClientID, config,
                new AntiAddictionUICallback() {
                    @Override
                    public void onCallback(int code, Map<String, Object> map) {
                        if (code == 500) {
                            loginCallback.onSuccess("");
                            AntiAddictionUIKit.enterGame();
                            Log.d(TAG, "玩家登录后判断当前玩家可以进行游戏");
                        } else if (code == 1030) {
                            Log.d(TAG, "未成年玩家当前无法进行游戏");
                            Toast.makeText(activity.getApplication(), "未成年玩家当前无法进行游戏", Toast.LENGTH_SHORT).show();
                            // Exits once the toast has been on screen.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> System.exit(0), 2000);
                        } else if (code == 1095) {
                            loginCallback.onSuccess("");
                            AntiAddictionUIKit.enterGame();
                            Log.d(TAG, "未成年允许游戏弹窗");
                        } else if (code == 1000) {
                            Log.d(TAG, "退出账号");
                            System.exit(0);
                        } else if (code == 9002) {
                            Log.d(TAG, "实名过程中点击了关闭实名窗");
                            loginCallback.onFailure("", "实名过程中点击了关闭实名窗");
                        } else if (code == 1001) {
                            Log.d(TAG, "点击切换账号按钮（v1.0.2 新增）");
                            // Logging in again re-runs the TapBootstrap init and registers a new
                            // anti-addiction callback before the next TapTap login.
                            login(activity, loginCallback);
                        }
                    }
                });
    }

    @Override
    public String getChannelTag() {
        // Also passed to TapDBConfig.setChannel in login.
        return "taptap";
    }
}
