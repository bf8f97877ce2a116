package demo;

import static demo.GameHost.await;
import static demo.GameHost.logs;
import static demo.GameHost.toGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lanrenia.game.common.helper.CacheHelper;
import com.lanrenia.welfaresdk.widget.ui.WebActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import receiver.NetworkChangeReceiver;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private FrameLayout content;

    @Before
    public void launch() throws Exception {
        // CacheHelper is reached through getInstance and can keep its ready flag from an earlier
        // test in the same run. Clearing it first makes the await in the start test wait for this
        // launch's scene-config fetch instead of passing at once.
        CacheHelper.getInstance().setAdParamListIsReady(false);
        controller = GameHost.launch();
        activity = controller.get();
        // Tests read this container's children by position: 1 is a TextView whose text starts with
        // LayaAir game, 2 is the banner FrameLayout and 3 is the flow container. An added or
        // reordered view in the activity breaks them.
        content = activity.findViewById(android.R.id.content);
    }

    @Test
    public void startAttachesGameViewShowsSplashAndFetchesSceneConfig() throws Exception {
        assertTrue(((TextView) content.getChildAt(1)).getText().toString().startsWith("LayaAir game"));
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertEquals("YOUR_TOPON_APP_ID", CacheHelper.getInstance().getParams().topOnAppID);
        assertEquals("taptap", activity.getChannel());
        await(() -> CacheHelper.getInstance().getAdParamListIsReady());
        assertEquals(2, CacheHelper.getInstance().getAdParamBeanList(activity).size());
        assertTrue(logs("GameBackend").get(0).startsWith("GET game-api.example/app/scene-config?"));
    }

    /**
     * The effect of hideSplash is only seen after the main looper runs its pending tasks, so the
     * idle comes before the check.
     */
    @Test
    public void hideSplashDismissesIt() {
        JSBridge.hideSplash();
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    /**
     * setup already drove create, start and resume, which give init and the first onResume;
     * pause().resume() adds the last two. Only the text before each message's first space is
     * compared.
     */
    @Test
    public void lifecycleReachesEngineAndSdk() {
        controller.pause().resume();
        assertEquals(Arrays.asList("init", "onResume", "onPause", "onResume"),
                logs("GameEngine").stream().map(m -> m.split(" ")[0]).collect(Collectors.toList()));
        assertTrue(logs("YXSDK").stream().anyMatch(m -> m.startsWith("onActivityPause()")));
        assertTrue(receiverRegistered());

        // Full teardown: the engine's onDestroy, the anti-addiction kit's leaveGame, the closed
        // splash and the unregistered NetworkChangeReceiver are all checked once destroy returns.
        controller.pause().stop().destroy();
        assertTrue(logs("GameEngine").contains("onDestroy"));
        assertTrue(logs("AntiAddictionUIKit").contains("leaveGame"));
        assertFalse(MainActivity.mSplashDialog.isShowing());
        assertFalse(receiverRegistered());
    }

    /**
     * Scans the application's registered receivers and returns true at the first
     * NetworkChangeReceiver instance; the type alone decides the match.
     */
    private boolean receiverRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof NetworkChangeReceiver) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ad type 4 reports twice for placement p, first 1|p and then 0|p. The await waits for the
     * second, and the full-list compare then proves the order and that nothing else was handed
     * over. The latest dialog is closed afterwards.
     */
    @Test
    public void rewardedAdRewardsThenCloses() throws Exception {
        JSBridge.showAdNew(4, "p");
        await(() -> toGame().contains("JSBridge.showAdNew=0|p"));
        assertEquals(Arrays.asList("JSBridge.showAdNew=1|p", "JSBridge.showAdNew=0|p"), toGame());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardedAdThatCannotLoadFails() throws Exception {
        // With an empty rewarded video id, preload and show give the game a single -2|p and
        // nothing more; the await waits for any value at all.
        CacheHelper.getInstance().getParams().topOnRewardVideoId = "";
        JSBridge.preloadAd(4);
        JSBridge.showAdNew(4, "p");
        await(() -> !toGame().isEmpty());
        assertEquals(Collections.singletonList("JSBridge.showAdNew=-2|p"), toGame());
    }

    /**
     * Type 2 hands the game nothing, even after the main looper has run everything posted.
     */
    @Test
    public void interstitialIsOnlyRequested() {
        JSBridge.preloadAd(2);
        JSBridge.showAdNew(2, "i");
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(toGame().isEmpty());
    }

    @Test
    public void loadSplashHandsHiddenContainerAndReportsEvent() throws Exception {
        JSBridge.loadSplash();
        shadowOf(activity.getMainLooper()).idle();
        View splash = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.GONE, splash.getVisibility());
        assertTrue(logs("YXSDK").stream().anyMatch(m -> m.startsWith("showSplashAd()")));
        await(() -> logs("GameBackend").stream().anyMatch(m -> m.contains("\"event_key\":\"1003\"")));
    }

    @Test
    public void logDotSendsSignedEventAndLogsReply() throws Exception {
        JSBridge.logDot("2001");
        await(() -> logs("laya-android").stream().anyMatch(m -> m.startsWith("onResponse: 统计上报成功")));
        assertTrue(logs("GameBackend").stream().anyMatch(m -> m.startsWith("POST stats.publisher.example/OpenApi/event")
                && m.contains("\"event_key\":\"2001\"") && m.contains("\"sign\":\"")));

        // With gid emptied, the same check answers 1001, and that code shows up in the logged
        // failure message.
        CacheHelper.getInstance().getParams().gid = "";
        JSBridge.logDot("2002");
        await(() -> logs("laya-android").stream().anyMatch(m -> m.startsWith("onResponse: 统计上报失败--code:1001")));
    }

    @Test
    public void reportEventSendsSignedRegister() throws Exception {
        JSBridge.reportEvent("register");
        await(() -> logs("MiniGameSDK").stream().anyMatch(m -> m.startsWith("注册上报成功")));
        String request = logs("GameBackend").stream().filter(m -> m.contains("/sdk/register?")).findFirst().get();
        assertTrue(request.contains("&sign=") || request.contains("?sign="));
        assertTrue(request.contains("gid=YOUR_GID"));
    }

    /**
     * The first value comes from the direct call with Robolectric's default connected network.
     * Clearing the active network and broadcasting CONNECTIVITY_ACTION makes the registered
     * receiver hand over 0; the idle delivers the broadcast.
     */
    @Test
    public void networkStateByCallAndBroadcast() {
        JSBridge.networkState();
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(Arrays.asList("JSBridge.networkState=1", "JSBridge.networkState=0"), toGame());
    }

    /**
     * The device id is 36 characters and the same on a second call, and width and height equal the
     * display's real size. getChannelName hands the channel to the game instead of returning it.
     * The test thread is the main looper's thread, so isMainThread is true here and false on a
     * fresh thread; that thread's answer comes back through a one-element array because a lambda
     * can't assign a local. Account info joins USER_NAME and UID from the welfaresdk preferences
     * with a bar, and commit writes them before the read.
     */
    @Test
    public void deviceAndAppInfo() throws Exception {
        String deviceId = JSBridge.getDeviceId_2();
        assertEquals(36, deviceId.length());
        assertEquals(deviceId, JSBridge.getDeviceId_2());
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        assertEquals(size.x, JSBridge.getDeviceWidth(0));
        assertEquals(size.y, JSBridge.getDeviceHeight(0));
        assertEquals("taptap", JSBridge.getChannel());
        JSBridge.getChannelName();
        assertEquals(Collections.singletonList("JSBridge.getChannelName=taptap"), toGame());
        assertTrue(JSBridge.isMainThread());
        boolean[] onOther = {true};
        Thread other = new Thread(() -> onOther[0] = JSBridge.isMainThread());
        other.start();
        other.join();
        assertFalse(onOther[0]);
        assertFalse(JSBridge.hasNotchInOppo());
        activity.getSharedPreferences("welfaresdk", Context.MODE_PRIVATE).edit()
                .putString("USER_NAME", "hero").putString("UID", "42").commit();
        assertEquals("hero|42", JSBridge.getAccountInfo());
    }

    /**
     * The clipboard and vibration act at once. The toast and the loading dialog appear or close
     * only after the main looper runs what was posted.
     */
    @Test
    public void deviceActions() {
        assertTrue(JSBridge.setClipboardData("code-123"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        JSBridge.vibrate(80);
        assertEquals(80, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        JSBridge.showToast("hello");
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        JSBridge.showLoadingDialog();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        JSBridge.dismissLoadingDialog();
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Robolectric's getNextStartedActivity hands back the most recently started intent first, so
     * the privacy page, opened second, comes out before the news page. Starting WebActivity with
     * that intent shows the URL reaches the WebView that is content's first child.
     */
    @Test
    public void webPagesAndInstalledApps() {
        JSBridge.openWebView("https://www.studio.example/news");
        JSBridge.openPrivacy();
        shadowOf(activity.getMainLooper()).idle();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertTrue(privacy.getStringExtra("WEB_URL").endsWith("/privacy_policy.html"));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.studio.example/news", web.getStringExtra("WEB_URL"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        WebView view = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.studio.example/news", shadowOf(view).getLastLoadedUrl());

        // With com.studio.other installed and resolvable as a launcher entry, downloadApk starts
        // that app's launcher activity through the Application.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.studio.other";
        shadowOf(activity.getPackageManager()).installPackage(other);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.studio.other");
        ResolveInfo entry = new ResolveInfo();
        entry.activityInfo = new ActivityInfo();
        entry.activityInfo.packageName = "com.studio.other";
        entry.activityInfo.name = "com.studio.other.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, entry);
        Application app = RuntimeEnvironment.getApplication();
        JSBridge.downloadApk("https://x/o.apk", "/sdcard", "o.apk", "com.studio.other");
        assertEquals("com.studio.other", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    /**
     * After both closeAd calls and an idle, the banner is emptied but stays attached to content,
     * and the flow container is hidden. removeAllContainer then detaches both with no idle needed.
     */
    @Test
    public void closeAdAndRemoveAllContainer() {
        FrameLayout banner = (FrameLayout) content.getChildAt(2);
        ViewGroup flow = (ViewGroup) content.getChildAt(3);
        banner.addView(new View(activity));
        JSBridge.closeAd(1);
        JSBridge.closeAd(0);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(0, banner.getChildCount());
        assertEquals(content, banner.getParent());
        assertEquals(View.GONE, flow.getVisibility());

        JSBridge.removeAllContainer();
        assertEquals(null, banner.getParent());
        assertEquals(null, flow.getParent());
    }

    /**
     * delivery and getOrderList each hand the game an empty JSON array. The login, WeChat and
     * leisure calls hand nothing, and the last only logs jumpLeisureSubject under the SDK tag.
     */
    @Test
    public void fixedAnswersByDesign() {
        JSBridge.delivery("[{\"order\":1}]");
        JSBridge.getOrderList();
        JSBridge.attributes("level", "{}");
        JSBridge.wechatLogin();
        JSBridge.openWechat();
        JSBridge.openLeisureArea();
        assertEquals(Arrays.asList("JSBridge.getDeliveryState=[]", "JSBridge.getOrderList=[]"), toGame());
        assertTrue(logs("YXSDK").contains("jumpLeisureSubject() called"));
    }

    /**
     * Without a notch, the height is handed to the game as 0 rather than returned.
     */
    @Test
    public void statusBarHeightWithoutNotchIsZero() {
        JSBridge.getStatusBarHeight();
        assertEquals(Collections.singletonList("JSBridge.getStatusBarHeight=0"), toGame());
    }
}
