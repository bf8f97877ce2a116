package com.anythink.core.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for the TopOn ad SDK's entry point (not served here). init records the app id and key;
 * a reward video loads only after init with both (see ATRewardVideoAd).
 */
public class ATSDK {
    private static final String TAG = "ATSDK";
    private static String appId;
    private static String appKey;
    private static boolean networkLogDebug;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void integrationChecking(Context context) {
        Log.i(TAG, "integrationChecking: " + context.getPackageName());
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        callback.deviceInfo("{\"package\":\"" + context.getPackageName() + "\"}");
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
        if (networkLogDebug) {
            Log.i(TAG, "init appId=" + appId);
        }
    }

    /** Why a load cannot start, or null when the SDK was initialised with an app id and key. */
    public static String initError() {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return "ATSDK not initialised with an app id and key";
        }
        return null;
    }
}
