/*
 * Produces the TapTap channel's ad loaders, chosen by the ad-type string, and names the factory
 * with the TapTap channel tag.
 */
package com.lanrenia.game.channel.ads;

import android.text.TextUtils;

import com.lanrenia.game.common.AdCallback;
import com.lanrenia.game.common.AdFactory;
import com.lanrenia.game.common.AdLoader;
import com.lanrenia.game.common.EmptyAd;

public class TapTapAdFactory extends AdFactory {
    @Override
    public String getAdFactoryName() {
        return AdCallback.TapTap;
    }

    @Override
    public AdLoader createAdLoader(String adType) {
        // A null or empty type gives an EmptyAd and REWARD_AD gives a TapTapRewardAd; any other
        // type returns null.
        AdLoader adLoader = null;
        if (TextUtils.isEmpty(adType)) {
            adLoader = new EmptyAd();
        } else if (AdCallback.REWARD_AD.equals(adType)) {
            adLoader = new TapTapRewardAd();
        }

        return adLoader;
    }
}
