package com.lanrenia.game.common;

import android.app.Activity;

/**
 * Loads and shows one type of ad, reporting each event to the AdCallback it is given.
 */
public abstract class AdLoader {
    public abstract void loadAd(Activity activity, AdCallback callback);

    public abstract void showAd(Activity activity, CommonAdParams params, AdCallback callback);

    public abstract String getAdType();
}
