// Stand-in for the hCaptcha Android SDK's failure (com.hcaptcha.sdk.HCaptchaException).
package com.hcaptcha.sdk;

public final class HCaptchaException extends Exception {
    public HCaptchaException(String message) {
        super(message);
    }
}
