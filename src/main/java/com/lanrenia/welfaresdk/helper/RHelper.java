package com.lanrenia.welfaresdk.helper;

import android.app.Activity;
import android.content.Context;

/**
 * Keeps the application context that the welfare SDK's helpers use.
 */
public class RHelper {
    private static Context context;

    public static void init(Activity activity) {
        context = activity.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
