package com.lanrenia.game.sdk.data.bean;

/**
 * One ad scene of the scene config (adParam.json, or the server's scene list). The app reads no
 * field of it yet, so it keeps none.
 */
public class AdParamBean {
}
