/*
 * Forwards each static call from the game's script to the MainActivity in mMainActivity, passing
 * back its return value where there is one. The field must be set before the first call; otherwise
 * every method here throws NullPointerException. Only hideSplash switches to the UI thread. Every
 * other call runs on whichever thread the engine calls from.
 */
package demo;

/**
 * The game's JS calls arrive here as static calls, and each is handed to the running
 * MainActivity. Answers that are not return values go back through
 * ExportJavaFunction.CallBackToJS(JSBridge.class, ...).
 */
public class JSBridge {
    /**
     * Static and shared by every method; nothing in this class sets or clears it.
     */
    public static MainActivity mMainActivity;

    public static void hideSplash() {
        // Dismissing a dialog belongs on the UI thread, so the dismiss is posted there whatever
        // thread the script called from.
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses MainActivity's static splash dialog, not mMainActivity, so that dialog must
                // exist by the time the script asks.
                MainActivity.mSplashDialog.dismiss();
            }
        });
    }

    public static void networkState() {
        mMainActivity.networkState();
    }

    public static void removeAllContainer() {
        mMainActivity.removeAllContainer();
    }

    public static void logDot(String eventId) {
        mMainActivity.logDot(eventId);
    }

    /**
     * The value goes straight back to the script, so MainActivity has to produce it on the calling
     * thread without waiting.
     */
    public static String getDeviceId_2() {
        return mMainActivity.getDeviceId_2();
    }

    public static void vibrate(int duration) {
        mMainActivity.vibrate(duration);
    }

    public static boolean setClipboardData(String text) {
        return mMainActivity.setClipboardData(text);
    }

    public static void loadSplash() {
        mMainActivity.loadSplash();
    }

    public static void openWebView(String url) {
        mMainActivity.openWebView(url);
    }

    public static void wechatLogin() {
        mMainActivity.wechatLogin();
    }

    public static String getChannel() {
        return mMainActivity.getChannel();
    }

    /**
     * The int is not checked here; any value reaches MainActivity unchanged.
     */
    public static void preloadAd(int type) {
        mMainActivity.preloadAd(type);
    }

    public static void showAdNew(int adType, String adParam) {
        mMainActivity.showAdNew(adType, adParam);
    }

    public static void closeAd(int adType) {
        mMainActivity.closeAd(adType);
    }

    public static void reportEvent(String event) {
        mMainActivity.reportEvent(event);
    }

    public static void attributes(String event, String json) {
        mMainActivity.attributes(event, json);
    }

    public static int getDeviceWidth(int param) {
        return mMainActivity.getDeviceWidth(param);
    }

    public static int getDeviceHeight(int param) {
        return mMainActivity.getDeviceHeight(param);
    }

    public static void downloadApk(String url, String path, String fileName, String appName) {
        mMainActivity.downloadApk(url, path, fileName, appName);
    }

    public static void showToast(String msg) {
        mMainActivity.showToast(msg);
    }

    public static void showLoadingDialog() {
        mMainActivity.showLoadingDialog();
    }

    public static void dismissLoadingDialog() {
        mMainActivity.dismissLoadingDialog();
    }

    /**
     * Unlike getChannel, this and getStatusBarHeight return nothing, so their answers reach the
     * script only as callbacks.
     */
    public static void getChannelName() {
        mMainActivity.getChannelName();
    }

    public static boolean isMainThread() {
        return mMainActivity.isMainThread();
    }

    public static void getStatusBarHeight() {
        mMainActivity.getStatusBarHeight();
    }

    public static String getAccountInfo() {
        return mMainActivity.getAccountInfo();
    }

    public static void delivery(String orderList) {
        mMainActivity.delivery(orderList);
    }

    public static void getOrderList() {
        mMainActivity.getOrderList();
    }

    public static void openPrivacy() {
        mMainActivity.openPrivacy();
    }

    public static void openLeisureArea() {
        mMainActivity.openLeisureArea();
    }

    public static void openWechat() {
        mMainActivity.openWechat();
    }

    public static boolean hasNotchInOppo() {
        return mMainActivity.hasNotchInOppo();
    }
}
