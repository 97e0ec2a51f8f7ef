/*
 * Suspends a coroutine until an hCaptcha challenge ends. Success and failure listeners resume a
 * cancellable continuation, a cancel handler is attached to it, and the captcha is then started
 * with a config built from the id and site key. If anything throws during this setup, the error is
 * reported unless it is a cancellation, and the continuation is resumed with a generic failure.
 */
package unnamed;

import com.hcaptcha.sdk.HCaptchaConfig;

import java.util.concurrent.CancellationException;

public final class CaptchaVerifier {
    public static final Object verify(com.hcaptcha.sdk.a hCaptcha, String id, String siteKey, CoroutineLambda frame) {
        // value stays the captcha object unless setup throws, so on the normal path
        // exceptionOrNull returns null and no failure is sent.
        Object value = hCaptcha;
        CancellableContinuationImpl cancellableContinuationImpl2 = new CancellableContinuationImpl<>(1, CharPlaceable.intercepted(frame));
        cancellableContinuationImpl2.v();
        try {
            CaptchaSuccessListener captchaSuccess = new CaptchaSuccessListener(hCaptcha, cancellableContinuationImpl2);
            CaptchaFailureListener captchaError = new CaptchaFailureListener(hCaptcha, cancellableContinuationImpl2);
            hCaptcha.c.add(captchaSuccess);
            hCaptcha.b();
            hCaptcha.d.add(captchaError);
            hCaptcha.b();
            cancellableContinuationImpl2.x(new CaptchaCancelHandler(hCaptcha));
            HCaptchaConfig.a builder = HCaptchaConfig.builder();
            builder.x = id;
            builder.w = true;
            // A null site key throws here, and the catch turns it into the "Can't instantiate
            // captcha" failure.
            if (siteKey == null) {
                throw new NullPointerException("siteKey is marked non-null but is null");
            }
            builder.a = siteKey;
            hCaptcha.c(builder.a());
        } catch (Throwable throwable) {
            value = new Result2.Failure(throwable);
        }
        Throwable error = Result2.exceptionOrNull(value);
        if (error != null) {
            if (!(error instanceof CancellationException)) {
                CrashReporter.getInstance().recordException(error);
            }
            Exception failure = new Exception("Can't instantiate captcha");
            cancellableContinuationImpl2.f(new Result2.Failure(failure));
        }
        return cancellableContinuationImpl2.u();
    }
}
