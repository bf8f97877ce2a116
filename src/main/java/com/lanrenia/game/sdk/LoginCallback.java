package com.lanrenia.game.sdk;

/**
 * The result of YXSDK.login.
 */
public interface LoginCallback {
    void onSuccess(String result);

    void onFailure(String code, String msg);
}
