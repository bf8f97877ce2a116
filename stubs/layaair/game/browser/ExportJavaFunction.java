package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the LayaAir engine's Java-to-JS bridge (the engine is not served here). It runs no
 * JS: each value that would reach the game is logged under tag "ExportJavaFunction" as
 * "Class.method=value", so a reader (or a test, through the log) sees exactly what the game gets.
 */
public class ExportJavaFunction {
    public static final String TAG = "ExportJavaFunction";

    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.i(TAG, cls.getSimpleName() + "." + method + "=" + value);
    }
}
