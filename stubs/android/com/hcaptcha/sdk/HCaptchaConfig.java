// Stand-in for the hCaptcha Android SDK's verification settings (com.hcaptcha.sdk.HCaptchaConfig):
// only the members the app sets.
package com.hcaptcha.sdk;

/**
 * Holds a site key, host and reset-on-timeout flag that build() copies from the builder. Passing
 * null to resetOnTimeout throws NullPointerException when it is unboxed.
 */
public final class HCaptchaConfig {
    private final String siteKey;
    private final String host;
    private final boolean resetOnTimeout;

    private HCaptchaConfig(Builder builder) {
        this.siteKey = builder.siteKey;
        this.host = builder.host;
        this.resetOnTimeout = builder.resetOnTimeout;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getSiteKey() {
        return siteKey;
    }

    public String getHost() {
        return host;
    }

    public Boolean getResetOnTimeout() {
        return resetOnTimeout;
    }

    public static final class Builder {
        private String siteKey;
        private String host;
        private boolean resetOnTimeout;

        public Builder siteKey(String siteKey) {
            if (siteKey == null) {
                throw new NullPointerException("siteKey is marked non-null but is null");
            }
            this.siteKey = siteKey;
            return this;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder resetOnTimeout(Boolean resetOnTimeout) {
            this.resetOnTimeout = resetOnTimeout;
            return this;
        }

        public HCaptchaConfig build() {
            return new HCaptchaConfig(this);
        }
    }
}
