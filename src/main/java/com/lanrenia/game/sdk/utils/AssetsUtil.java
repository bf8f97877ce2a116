/*
 * Reads a whole asset into a UTF-8 string by copying 4 KB chunks until read returns -1. Any
 * failure to open or read is logged and becomes an empty string.
 */
package com.lanrenia.game.sdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {

    /** The text of the named asset, or "" when it can't be read. */
    public static String getAssetsJson(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                text.write(buffer, 0, n);
            }
            // Decoding happens once, after all bytes are gathered, so a multi-byte character split
            // across two chunks stays intact.
            return text.toString("UTF-8");
        } catch (IOException e) {
            Log.e("AssetsUtil", "can't read asset " + fileName, e);
            return "";
        }
    }
}
