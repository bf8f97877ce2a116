package com.anythink.core.api;

/** Stand-in for the TopOn ad SDK's ad info (not served here): names the placement it came from. */
public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + "}";
    }
}
