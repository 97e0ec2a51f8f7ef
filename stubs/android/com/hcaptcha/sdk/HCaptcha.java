// Stand-in for the hCaptcha Android SDK's client (com.hcaptcha.sdk.HCaptcha), which no registry serves.
// No challenge is shown: verifying answers at once, on the main thread, with a token made from the
// site key, which the stand-in master server accepts.
package com.hcaptcha.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.hcaptcha.sdk.tasks.Task;

public final class HCaptcha extends Task<HCaptchaTokenResponse> {
    private final Activity activity;
    private HCaptchaConfig config;

    private HCaptcha(Activity activity) {
        this.activity = activity;
    }

    public static HCaptcha getClient(Activity activity) {
        return new HCaptcha(activity);
    }

    public HCaptcha verifyWithHCaptcha(HCaptchaConfig config) {
        this.config = config;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.getSiteKey() == null || config.getSiteKey().isEmpty()) {
                setException(new HCaptchaException("missing site key"));
            } else {
                setResult(new HCaptchaTokenResponse("captcha-token-" + config.getSiteKey()));
            }
        });
        return this;
    }

    public void reset() {
        config = null;
    }
}
