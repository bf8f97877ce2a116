package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the device OAID service (not served here). InitSdk answers through the listener
 * with ids derived from the device's ANDROID_ID, and returns 0; a device without one is reported
 * as unsupported and the result is -1.
 */
public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final boolean supported = !TextUtils.isEmpty(androidId);
        listener.OnSupport(supported, new IdSupplier() {
            @Override
            public String getOAID() {
                return supported ? id("oaid") : "";
            }

            @Override
            public String getVAID() {
                return supported ? id("vaid") : "";
            }

            @Override
            public String getAAID() {
                return supported ? id("aaid") : "";
            }

            private String id(String kind) {
                return UUID.nameUUIDFromBytes((kind + ":" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
            }
        });
        return supported ? 0 : -1;
    }
}
