// Stand-in for the hCaptcha Android SDK's client (com.hcaptcha.sdk.HCaptcha), which no registry serves.
// No challenge is shown: verifying asks the hCaptcha service stand-in (GET hcaptcha/token?sitekey= on the
// stand-in servers, stub.server.url) for the token of a solved challenge and answers on the main thread;
// the stand-in master server accepts each issued token once.
package com.hcaptcha.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.hcaptcha.sdk.tasks.Task;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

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
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(System.getProperty("stub.server.url") + "/hcaptcha/token?sitekey="
                    + URLEncoder.encode(config.getSiteKey(), "UTF-8")).openStream()) {
                String token = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("token");
                main.post(() -> setResult(new HCaptchaTokenResponse(token)));
            } catch (Exception e) {
                main.post(() -> setException(new HCaptchaException("challenge failed: " + e)));
            }
        }).start();
        return this;
    }

    public void reset() {
        config = null;
    }
}
