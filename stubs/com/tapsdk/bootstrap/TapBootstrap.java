package com.tapsdk.bootstrap;

import android.app.Activity;

import com.tds.common.entities.TapConfig;

/** Stand-in for TapTap's SDK start (not served here): keeps the settings sign-in uses. */
public class TapBootstrap {
    private static TapConfig config;

    public static void init(Activity activity, TapConfig tapConfig) {
        config = tapConfig;
    }

    public static TapConfig getConfig() {
        return config;
    }
}
