/*
 * Holds the per-channel configuration as public mutable fields: SDK app IDs, keys and ad placement
 * IDs for each ad network. An instance is stored in CacheHelper and read from there. Fields
 * without an initialiser start as null, while those given "" or a number have a defined default.
 */
package com.lanrenia.game.common;

public class InitParams {

    public boolean isShowSMLog = true;
    public String gid = "";
    public String logDotKey = "";
    public String cpsKey = "";
    public String cpsDefaultChannel = "default";
    public String cpsAdType = "csj";
    public String cpsSubTag = "";

    // TapTap
    public String tapClientID;
    public String tapClientToken;
    public String tapServerUrl;

    // UMeng
    public String umengAppKey;

    public String ttAppId = "";
    /**
     * Read by TapTapApi.initApplication, together with topOnAppKey, to initialise the TopOn SDK; a
     * null value reaches ATSDK.init unchanged.
     */
    public String topOnAppID;
    public String topOnAppKey;
    /**
     * Read by TapTapRewardAd.loadAd as the rewarded-video placement.
     */
    public String topOnRewardVideoId;

    public String m3839GameId;
    public String m3839TopOnAppID;
    public String m3839TopOnAppKey;
    public String m3839TopOnRewardVideoId;
    // for VIVO
    public String vivoAppId;

    public String vivoMediaId;
    public String vivoBannerPlacementId;
    public String vivoSplashPlacementId;
    public String vivoRewardPlacementId;

    public String vivointerstitialPlacementId;
    // for OPPO
    public String oppoAppSecret;

    public String oppoAppId;
    public String oppoBannerPlacementId;
    public String oppoSplashPlacementId;
    public String oppoRewardPlacementId;
    public String oppointerstitialPlacementId;
    // for XIAOMI
    public String xiaomiAppId;
    public String xiaomiAppSecret;
    public String xiaomiAppKey;
    public String xiaomiBannerPosId;
    public String xiaomiFeedPosId1;
    public String xiaomiFeedPosId2;
    public String xiaomiFeedPosId3;
    public String xiaomiRewardPosId;
    public String xiaomiVerInterstitialPosId;

    public String yingyognbaoAppId;
    public String yingyognbaoAppKey;
    /**
     * A separate pair from topOnAppID and topOnAppKey, and it defaults to "" rather than null.
     */
    public String toponAppId = "";
    public String toponAppKey = "";
    public boolean toponIsDebug = true;

    public String toponFlowPlacementId = "";

    // for 优量汇
    public String ylhAppId;

    public String ylhAppSecretKey;
    public String ylhBannerPlacementId;
    public String ylhSplashPlacementId;
    public String ylhRewardPlacementId;

    public String ylhInterstitialId;
    public String ylhUserActionSetID;

    // for 应用宝
    public String yybBannerPlacementId;
    public String yybSplashPlacementId;
    public String yybRewardPlacementId;

    // for OHAYOO
    public String ohayooInterstitialId;
    public String ohayooRewardPlacementId;

    // for 233
    public String c233InterstitialId;
    public String c233RewardPlacementId;
    public String c233AppId;
    public String c233AppKey;

    // for MoMoYu
    public String momoyuAppId;
    public String momoyuAppKey;
    public String momoyuSplashPlacementId;
    public String momoyuBannerPlacementId;
    public String momoyuRewardPlacementId;


    /**
     * Defaults to 0 when not set.
     */
    public int toponFlowPlacementExpectHpx = 0;
    public String toponInterstitialVideoAdCodeId = "";
    public String toponSplashAdCodeId = "";
    public String toponRewardPlacementId = "";
    public String toponBannerPlacementId = "";
    public String toponInterstitialPlacementId = "";
}
