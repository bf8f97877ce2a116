package com.lanrenia.game.common;

/**
 * A channel's source of ad loaders, one loader per ad type.
 */
public abstract class AdFactory {
    public abstract String getAdFactoryName();

    public abstract AdLoader createAdLoader(String adType);
}
