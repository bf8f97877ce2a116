/*
 * Robolectric tests of the SDK's login, its small helpers, its startup, the TapTap ad factory and
 * CacheHelper. Each test runs against the activity GameHost.launch opens beforehand. Login tests
 * may first set the next anti-addiction startup code, then call login and wait with GameHost.await
 * until the callback has recorded a result. They then check the recorded results and the messages
 * GameHost.logs collected under each tag. YXSDK and CacheHelper are singletons shared across
 * tests, and some tests change their params or cached list directly.
 */
package com.lanrenia.game.sdk;

import static demo.GameHost.await;
import static demo.GameHost.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.lanrenia.game.channel.ads.TapTapAdFactory;
import com.lanrenia.game.channel.ads.TapTapRewardAd;
import com.lanrenia.game.common.EmptyAd;
import com.lanrenia.game.common.InitParams;
import com.lanrenia.game.common.helper.CacheHelper;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import demo.GameHost;
import demo.MainActivity;
import yxkj.oaid.AndroidOAIDAPI;

@RunWith(RobolectricTestRunner.class)
public class YXSDKTest {
    private MainActivity activity;
    /**
     * JUnit makes a fresh instance per test, so this list starts empty. The callback appends
     * "success" or "failure <code> <msg>" in call order.
     */
    private final List<String> results = new ArrayList<>();
    private final LoginCallback callback = new LoginCallback() {
        @Override
        public void onSuccess(String result) {
            results.add("success");
        }

        @Override
        public void onFailure(String code, String msg) {
            results.add("failure " + code + " " + msg);
        }
    };

    @Before
    public void launch() throws Exception {
        // A new launch before every test; tests use the MainActivity it hosts.
        activity = GameHost.launch().get();
    }

    private void login() throws InterruptedException {
        YXSDK.getInstance().login(activity, callback);
        // Waits until the callback has recorded at least one result.
        await(() -> !results.isEmpty());
    }

    @Test
    public void loginMayPlayEntersGame() throws Exception {
        login();
        // Comparing the list's string form pins exactly one result, so a second callback would
        // fail the test.
        assertEquals("[success]", results.toString());
        assertTrue(logs("AntiAddictionUIKit").contains("enterGame"));
        // The first TapDB message must be the user being set.
        assertTrue(logs("TapDB").get(0).startsWith("setUser: "));
    }

    @Test
    public void minorAllowedToPlayIsSuccessToo() throws Exception {
        // The startup code set here must still end in success and enterGame.
        AntiAddictionUIKit.setNextStartupCode(1095);
        login();
        assertEquals("[success]", results.toString());
        assertTrue(logs("AntiAddictionUIKit").contains("enterGame"));
    }

    @Test
    public void closedVerificationIsFailure() throws Exception {
        // The code is empty, so the expected string has two spaces between "failure" and the
        // message. No enterGame may be logged.
        AntiAddictionUIKit.setNextStartupCode(9002);
        login();
        assertEquals("[failure  实名过程中点击了关闭实名窗]", results.toString());
        assertFalse(logs("AntiAddictionUIKit").contains("enterGame"));
    }

    @Test
    public void switchAccountLogsInAgain() throws Exception {
        // With this code the user is set twice, so setUser must appear twice among the TapDB
        // messages.
        AntiAddictionUIKit.setNextStartupCode(1001);
        login();
        assertEquals("[success]", results.toString());
        assertEquals(2, logs("TapDB").stream().filter(m -> m.startsWith("setUser")).count());
    }

    @Test
    public void signInFailureReportsCodeAndJson() throws Exception {
        // An empty client token makes sign-in fail. Whatever follows "failure 100 " must parse as
        // JSON whose own code is also 100.
        CacheHelper.getInstance().getParams().tapClientToken = "";
        login();
        assertTrue(results.get(0).startsWith("failure 100 {"));
        assertEquals(100, new JSONObject(results.get(0).substring("failure 100 ".length())).getInt("code"));
    }

    @Test
    public void loginWithoutActivityOrCallbackIsIgnored() {
        // Neither call may reach the callback; each is only logged.
        YXSDK.getInstance().login(null, callback);
        YXSDK.getInstance().login(activity, null);
        assertTrue(logs("YXSDK").containsAll(Arrays.asList("activity 不能为空", "没有登录回调，忽略此次登录行为")));
        assertTrue(results.isEmpty());
    }

    @Test
    public void sdkHelpers() {
        YXSDK sdk = YXSDK.getInstance();
        sdk.onUmengEvent(activity, "131102");
        // Back with repeat count 0 counts as exit. The same key with repeat 1 (held down) does
        // not, and neither does Menu.
        assertTrue(sdk.isExit(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0)));
        assertFalse(sdk.isExit(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1)));
        assertFalse(sdk.isExit(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        // A null ExitCallback is accepted and only logged.
        sdk.doExitTip(activity, null);
        assertTrue(logs("YXSDK").contains("doExitTip() called with: exitCallback = [null]"));
        assertEquals("taptap", sdk.getChannelTag());
    }

    @Test
    public void oaidIsStoredAtStartAndReadBack() {
        // A non-empty ANDROID_ID before initApplication gives a 36-character OAID, the length of a
        // dashed UUID string.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        YXSDK.getInstance().initApplication(RuntimeEnvironment.getApplication(), CacheHelper.getInstance().getParams());
        assertEquals(36, AndroidOAIDAPI.getInstance().getOAID(activity).length());

        // a device that reports no OAID support clears the stored one
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        // init alone, without initApplication, is enough to replace the stored value.
        AndroidOAIDAPI.getInstance().init(activity);
        assertEquals("", AndroidOAIDAPI.getInstance().getOAID(activity));
    }

    @Test
    public void sdkinitJsonOverridesUmengKey() {
        // The app's start read the test asset, whose umengAppKey wins over the key the app passed
        // in.
        assertEquals("YOUR_SDKINIT_UMENG_APP_KEY", CacheHelper.getInstance().getParams().umengAppKey);

        // an app shipped without the asset keeps the caller's key
        Application withoutAsset = new Application() {
            {
                // Borrows the real application's context, so everything but the overridden methods
                // behaves as usual.
                attachBaseContext(RuntimeEnvironment.getApplication());
            }

            @Override
            public Context getApplicationContext() {
                // Returning itself keeps application-context lookups on the overridden getAssets.
                return this;
            }

            @Override
            public AssetManager getAssets() {
                // System assets have no sdkinit.json, so AssetsUtil gives "" and the caller's key
                // must stay.
                return Resources.getSystem().getAssets();
            }
        };
        InitParams params = new InitParams();
        params.umengAppKey = "caller-key";
        YXSDK.getInstance().initApplication(withoutAsset, params);
        assertEquals("caller-key", CacheHelper.getInstance().getParams().umengAppKey);
    }

    @Test
    public void tapTapAdFactoryTypes() {
        TapTapAdFactory factory = new TapTapAdFactory();
        assertEquals("TapTap", factory.getAdFactoryName());
        // Both null and an empty type get EmptyAd, while an unrecognised type gets null.
        assertTrue(factory.createAdLoader(null) instanceof EmptyAd);
        assertTrue(factory.createAdLoader("") instanceof EmptyAd);
        assertTrue(factory.createAdLoader("rewardAd") instanceof TapTapRewardAd);
        assertNull(factory.createAdLoader("bannerAd"));
    }

    @Test
    public void cacheHelperAssetListResolutionAndOperator() throws Exception {
        CacheHelper cache = CacheHelper.getInstance();
        // Clearing the private cached list through reflection makes getAdParamBeanList build it
        // again from the asset.
        Field list = CacheHelper.class.getDeclaredField("adParamBeanList");
        list.setAccessible(true);
        list.set(cache, null);
        cache.setAdParamListIsReady(false);
        // The asset holds three scenes. Neither reading it nor setting a null list marks the list
        // ready.
        assertEquals(3, cache.getAdParamBeanList(activity).size());
        assertFalse(cache.getAdParamListIsReady());
        cache.setAdParamBeanList(null);
        assertFalse(cache.getAdParamListIsReady());

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The resolution is width*height in pixels, e.g. 1080*1920.
        assertEquals(metrics.widthPixels + "*" + metrics.heightPixels, cache.getResolution());

        // With no SIM operator, the fallback name comes back. Once the shadow sets an operator
        // name, that name is returned as is.
        assertEquals("未知", cache.getOperatorName());
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("中国移动");
        assertEquals("中国移动", cache.getOperatorName());

        // the cached activity is let go once destroyed
        ActivityController<Activity> gone = Robolectric.buildActivity(Activity.class).setup();
        // Passes only if the cache keeps no strong reference to the activity once it is destroyed
        // and the controller is dropped.
        cache.setActivity(gone.get());
        gone.destroy();
        gone = null;
        // System.gc is only a request, so it is retried up to 50 times with 20 ms pauses (about 1
        // s) before the assert.
        for (int i = 0; i < 50 && cache.getActivity() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(cache.getActivity());
    }
}
