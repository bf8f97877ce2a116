/*
 * Wraps sdkinit.json's override keys; with no setter here, the getter returns null until the field
 * is filled.
 */
package com.lanrenia.game.sdk.params;

/**
 * The sdkinit.json asset.
 */
public class SMGParams {
    private CommonAppInitParams commonAppInitParams;

    public CommonAppInitParams getCommonAppInitParams() {
        return commonAppInitParams;
    }
}
