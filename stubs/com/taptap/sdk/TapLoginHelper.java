package com.taptap.sdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for TapTap's sign-in helper (not served here): logs the client id it is set up with. */
public class TapLoginHelper {
    public static void init(Context context, String clientId) {
        Log.i("TapLoginHelper", "init clientId=" + clientId);
    }
}
