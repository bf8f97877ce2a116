package com.lanrenia.game.common;

/**
 * Receives ad lifecycle events from the channel loaders, each tagged with a channel name and an ad
 * type, and defines the string constants used for those tags.
 */
public interface AdCallback {
    void onAdLoadSuccess(String channel, String adType);

    void onError(String channel, String adType, String errorCode, String errorMsg);

    void onAdShow(String channel, String adType, String adInfo);

    void onAdShowFailed(String channel, String adType, String errorMsg);

    void onAdClose(String channel, String adType, String adInfo);

    void onAdClicked(String channel, String adType, String adInfo);

    void onAdCompleted(String channel, String adType, String adInfo);

    void onAdSkippedVideo(String channel, String adType);

    /**
     * The first group of constants are ad-type tags and the second are channel tags.
     * TapTapRewardAd, for example, passes TapTap as the channel and REWARD_AD as the type.
     */
    String UNKNOWN = "unknown";
    String REWARD_AD = "rewardAd";
    String BANNER_AD = "bannerAd";
    String SPLASH_AD = "splashAd";
    String HOT_SPLASH_AD = "hotSplashAd";
    String INTERSTITIAL_AD = "Interstitial";
    String FULLVIDEO_AD = "fullVideo";
    String FLOW_AD = "flowAd";
    String TapTap = "TapTap";
    String OHAYOO = "OHAYOO";
    String M3839 = "hykb";
    String C233 = "Channel233";
    String OPPO = "OPPO";
    String MoMoYu = "MoMoYu";
    String VIVO = "VIVO";
    String XiaoMi = "XiaoMi";
    String YLH = "YouLiangHui";

}
