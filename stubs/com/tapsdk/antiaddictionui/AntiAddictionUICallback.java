package com.tapsdk.antiaddictionui;

import java.util.Map;

/** Stand-in for TapTap's anti-addiction callback (not served here). */
public interface AntiAddictionUICallback {
    void onCallback(int code, Map<String, Object> extras);
}
