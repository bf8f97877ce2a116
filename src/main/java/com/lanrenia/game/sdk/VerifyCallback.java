package com.lanrenia.game.sdk;

/**
 * Handed to getVerifiedInfo by a game that asks for the player's verified identity.
 */
public interface VerifyCallback {
}
