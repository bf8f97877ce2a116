/*
 * Provides a static method that takes a Context and does nothing.
 */
package com.zenbevio.vx;

import android.content.Context;

public class m {
    public static void c(Context ctx) {
        // no-op
    }
}
