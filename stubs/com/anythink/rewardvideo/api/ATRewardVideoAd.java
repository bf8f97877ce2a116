package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the TopOn reward video ad (not served here). load() reports loaded when ATSDK was
 * initialised with an app id and key and the placement id is not empty, else a failure saying
 * why. The ad is ready from a load until it is shown; show() plays it: play start, reward, play
 * end, closed. Callbacks come on the main thread, after the call that caused them returns.
 */
public class ATRewardVideoAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        String error = ATSDK.initError();
        if (error == null && TextUtils.isEmpty(placementId)) {
            error = "placement id is empty";
        }
        final AdError adError = error == null ? null : new AdError("2001", error);
        mainHandler.post(() -> {
            ready = adError == null;
            if (ready) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailed(adError);
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        final ATAdInfo info = new ATAdInfo(placementId);
        ready = false;
        mainHandler.post(() -> {
            listener.onRewardedVideoAdPlayStart(info);
            listener.onReward(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
