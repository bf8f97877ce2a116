package com.lanrenia.game.sdk;

/**
 * Handed to doExitTip by a game that asks before it quits.
 */
public interface ExitCallback {
}
