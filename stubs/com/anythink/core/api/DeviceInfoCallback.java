package com.anythink.core.api;

/** Stand-in for the TopOn ad SDK's device-info callback (not served here). */
public interface DeviceInfoCallback {
    void deviceInfo(String info);
}
