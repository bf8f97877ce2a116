package yxkj.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device ids derived from the device's ANDROID_ID, so the same device gives the same ids.
 */
public class DeviceUtil {

    /** The earlier scheme: ANDROID_ID itself, "" when the device gives none. */
    public static String getOldAndroidUniqueID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /** A UUID made from ANDROID_ID and the device's brand and model. */
    public static String getAndroidUniqueID(Context context) {
        String seed = getOldAndroidUniqueID(context) + Build.BRAND + Build.MODEL;
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** The same id as getAndroidUniqueID, as 32 hex digits, for the small-game platform. */
    public static String get7477SmallGameDeviceId(Context context) {
        return getAndroidUniqueID(context).replace("-", "");
    }
}
