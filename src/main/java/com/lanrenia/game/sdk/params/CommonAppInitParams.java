package com.lanrenia.game.sdk.params;

/**
 * The keys in sdkinit.json that override the ones the app starts the SDK with.
 */
public class CommonAppInitParams {
    public String umengAppKey;
}
