package com.lanrenia.welfaresdk;

import android.content.Context;

import com.lanrenia.welfaresdk.helper.RHelper;

/**
 * The welfare SDK's own store (the signed-in account among others); RHelper.init must run first.
 */
public class SPUtil {
    private static final String NAME = "welfaresdk";

    /** The stored text, or "" when there is none. */
    public static String get(String key) {
        return RHelper.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
