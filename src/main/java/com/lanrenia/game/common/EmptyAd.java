/*
 * A do-nothing AdLoader: loading and showing only write a debug log, and the given callback is
 * never called, so anyone waiting on it gets no event. Its type is AdCallback.UNKNOWN.
 */
package com.lanrenia.game.common;

import android.app.Activity;
import android.util.Log;

/**
 * The loader for no ad type: it loads and shows nothing.
 */
public class EmptyAd extends AdLoader {
    private static final String TAG = "EmptyAd";

    @Override
    public void loadAd(Activity activity, AdCallback callback) {
        Log.d(TAG, "loadAd: no ad type");
    }

    @Override
    public void showAd(Activity activity, CommonAdParams params, AdCallback callback) {
        Log.d(TAG, "showAd: no ad type");
    }

    @Override
    public String getAdType() {
        return AdCallback.UNKNOWN;
    }
}
