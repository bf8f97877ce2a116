package com.lanrenia.game.common;

import android.view.ViewGroup;

/**
 * What a show request hands the channel: the app's title and description for ads that show
 * them, and the container a splash ad is placed in.
 */
public class CommonAdParams {
    public String oppoAppTitle;
    public String oppoAppDesc;
    public ViewGroup splashAdContainer;
}
