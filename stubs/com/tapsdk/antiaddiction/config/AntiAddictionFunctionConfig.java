/*
 * Holds three anti-addiction switches, false until a Builder method sets them; build returns that
 * object.
 */
package com.tapsdk.antiaddiction.config;

/** Stand-in for TapTap's anti-addiction settings and their builder (not served here). */
public class AntiAddictionFunctionConfig {
    public boolean paymentLimit;
    public boolean onLineTimeLimit;
    public boolean switchAccount;

    public static class Builder {
        private final AntiAddictionFunctionConfig config = new AntiAddictionFunctionConfig();

        public Builder enablePaymentLimit(boolean enable) {
            config.paymentLimit = enable;
            return this;
        }

        public Builder enableOnLineTimeLimit(boolean enable) {
            config.onLineTimeLimit = enable;
            return this;
        }

        public Builder showSwitchAccount(boolean show) {
            config.switchAccount = show;
            return this;
        }

        public AntiAddictionFunctionConfig build() {
            return config;
        }
    }
}
