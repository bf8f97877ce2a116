/*
 * Holds SDK settings set through Builder; unset fields stay null or zero, and build returns the
 * builder's own object.
 */
package com.tds.common.entities;

import android.content.Context;

/** Stand-in for TapTap's SDK settings and their builder (the TapTap SDK is not served here). */
public class TapConfig {
    public Context context;
    public String clientId;
    public String clientToken;
    public String serverUrl;
    public int regionType;
    public TapDBConfig dbConfig;

    public static class Builder {
        private final TapConfig config = new TapConfig();

        public Builder withAppContext(Context context) {
            config.context = context;
            return this;
        }

        public Builder withClientId(String clientId) {
            config.clientId = clientId;
            return this;
        }

        public Builder withClientToken(String clientToken) {
            config.clientToken = clientToken;
            return this;
        }

        public Builder withServerUrl(String serverUrl) {
            config.serverUrl = serverUrl;
            return this;
        }

        public Builder withRegionType(int regionType) {
            config.regionType = regionType;
            return this;
        }

        public Builder withTapDBConfig(TapDBConfig dbConfig) {
            config.dbConfig = dbConfig;
            return this;
        }

        public TapConfig build() {
            return config;
        }
    }
}
