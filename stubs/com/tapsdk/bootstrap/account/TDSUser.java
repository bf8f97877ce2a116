package com.tapsdk.bootstrap.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.tapsdk.bootstrap.Callback;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tapsdk.bootstrap.exceptions.TapError;
import com.tds.common.entities.TapConfig;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for TapTap's signed-in user and TapTap sign-in (not served here). Sign-in fails when
 * TapBootstrap.init had no client id or token; otherwise it signs in a user whose object id is
 * derived from the client id and the device's ANDROID_ID. The answer comes on the main thread.
 */
public class TDSUser {
    private final String objectId;

    private TDSUser(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectId() {
        return objectId;
    }

    public static void loginWithTapTap(Activity activity, Callback<TDSUser> callback, String... permissions) {
        TapConfig config = TapBootstrap.getConfig();
        Handler handler = new Handler(Looper.getMainLooper());
        if (config == null || TextUtils.isEmpty(config.clientId) || TextUtils.isEmpty(config.clientToken)) {
            handler.post(() -> callback.onFail(new TapError(100, "TapBootstrap not initialised with a client id and token")));
            return;
        }
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = config.clientId + ":" + device;
        String objectId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        handler.post(() -> callback.onSuccess(new TDSUser(objectId)));
    }
}
