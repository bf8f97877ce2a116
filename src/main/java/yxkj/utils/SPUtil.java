/*
 * Wraps one private SharedPreferences file with string and boolean save/get pairs. Each call looks
 * the file up by name through the given context. Saves use apply, so they return before the write
 * reaches disk, but a get right afterwards already sees the new value.
 */
package yxkj.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own small key-value store in SharedPreferences.
 */
public class SPUtil {
    /**
     * Renaming this makes everything stored earlier unreachable.
     */
    private static final String NAME = "yxkj_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void save(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String get(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    /**
     * Reading a key that was saved as a string through this boolean get throws ClassCastException.
     */
    public static boolean get(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /** The stored text, or "" when there is none. */
    public static String get(Context context, String key) {
        // A missing key and a stored empty string both give "", so callers can't tell them apart.
        return get(context, key, "");
    }
}
