package com.tds.tapdb.sdk;

import android.util.Log;

import org.json.JSONObject;

/** Stand-in for TapTap's TapDB statistics (not served here): logs what it is told. */
public class TapDB {
    private static final String TAG = "TapDB";

    public static void setUser(String userId) {
        Log.i(TAG, "setUser: " + userId);
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        Log.i(TAG, "trackEvent: " + eventName + " " + properties);
    }
}
