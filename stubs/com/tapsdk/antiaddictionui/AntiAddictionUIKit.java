package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for TapTap's anti-addiction service (not served here). startup answers, on the main
 * thread, through the callback registered by init: 500 (the player may play), unless a test set
 * another code for the next startup with setNextStartupCode. enterGame and leaveGame open and
 * close the play session, logged under tag "AntiAddictionUIKit".
 */
public class AntiAddictionUIKit {
    private static final String TAG = "AntiAddictionUIKit";
    private static AntiAddictionUICallback callback;
    private static Integer nextStartupCode;

    public static void init(Activity activity, String clientId, AntiAddictionFunctionConfig config,
                            AntiAddictionUICallback uiCallback) {
        callback = uiCallback;
    }

    /** For tests: the code the next startup answers with, once. */
    public static void setNextStartupCode(int code) {
        nextStartupCode = code;
    }

    public static void startup(Activity activity, boolean useTapLogin, String userIdentifier) {
        final int code = nextStartupCode == null ? 500 : nextStartupCode;
        nextStartupCode = null;
        final AntiAddictionUICallback target = callback;
        final Map<String, Object> extras = new HashMap<>();
        extras.put("userIdentifier", userIdentifier);
        new Handler(Looper.getMainLooper()).post(() -> target.onCallback(code, extras));
    }

    public static void enterGame() {
        Log.i(TAG, "enterGame");
    }

    public static void leaveGame() {
        Log.i(TAG, "leaveGame");
    }
}
