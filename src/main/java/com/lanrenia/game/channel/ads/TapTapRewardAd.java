/*
 * Loads and shows a TopOn rewarded video whose placement ID comes from CacheHelper's InitParams,
 * and turns each SDK listener event into an AdCallback call tagged with the TapTap channel and
 * REWARD_AD. loadAd must run before showAd because showAd checks the ad object that loadAd
 * creates. Lifecycle events go to the callback given at the most recent load, not the one given to
 * showAd.
 */
package com.lanrenia.game.channel.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.lanrenia.game.common.AdCallback;
import com.lanrenia.game.common.AdLoader;
import com.lanrenia.game.common.CommonAdParams;
import com.lanrenia.game.common.helper.CacheHelper;

public class TapTapRewardAd extends AdLoader {
    private static final String TAG = "TapTapRewardAd";

    /**
     * Replaced on every loadAd call, so only the latest load's listener and callback stay
     * attached.
     */
    ATRewardVideoAd mRewardVideoAd;

    @Override
    public void loadAd(Activity activity, AdCallback callback) {
        // Reads topOnRewardVideoId, so CacheHelper.setParams must have run first.
        mRewardVideoAd = new ATRewardVideoAd(activity, CacheHelper.getInstance().getParams().topOnRewardVideoId);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e(TAG, "onRewardedVideoAdLoaded");
                callback.onAdLoadSuccess(AdCallback.TapTap, getAdType());
            }
            // 广告加载失败的回调。
            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                // The SDK's error code goes through as the errorCode string, and its full error
                // text as the message.
                callback.onError(AdCallback.TapTap, getAdType(), adError.getCode(), adError.getFullErrorInfo());

            }
            //视频播放开始
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayStart");
                // The ad info reaches the callback only as its toString text, in this event and
                // the close, click and reward events below.
                callback.onAdShow(AdCallback.TapTap, getAdType(), entity.toString());
            }
            // 视频播放结束
            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                // Playback end is only logged, and the callback is not told about it; completion
                // is reported through onReward.
                Log.e(TAG, "onRewardedVideoAdPlayEnd");

            }
            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                callback.onAdShowFailed(AdCallback.TapTap, getAdType(), adError.toString());
            }
            // 激励视频关闭回调。
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdClosed");
                callback.onAdClose(AdCallback.TapTap, getAdType(), entity.toString());
            }

            //  视频广告的点击回调。
            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayClicked");
                callback.onAdClicked(AdCallback.TapTap, getAdType(), entity.toString());

            }
            // 激励发放回调。
            @Override
            public void onReward(ATAdInfo entity) {
                Log.e(TAG, "onReward");
                // The reward grant maps to onAdCompleted, which is the event that marks the reward
                // as earned.
                callback.onAdCompleted(AdCallback.TapTap, getAdType(), entity.toString());
            }
        });


        // 加载广告
        mRewardVideoAd.load();
    }

    @Override
    public void showAd(Activity activity, CommonAdParams params, AdCallback callback) {
        // Showing works only after the SDK has finished caching the ad from a previous load.
        if (mRewardVideoAd.isAdReady()) { // 确认广告是否就绪
            mRewardVideoAd.show(activity);
        } else {
            Toast.makeText(activity, "广告未缓存完成，请稍后尝试", Toast.LENGTH_SHORT).show();
            // The error code is empty here, which sets this local not-ready case apart from SDK
            // errors that carry a code.
            callback.onError(AdCallback.TapTap, getAdType(), "", "广告未缓存完成");
            // Starts a new load bound to this callback, so the next load and show events go to it.
            loadAd(activity, callback);
        }
    }


    @Override
    public String getAdType() {
        return AdCallback.REWARD_AD;
    }

}
