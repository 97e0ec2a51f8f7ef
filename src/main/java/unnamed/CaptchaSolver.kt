package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.hcaptcha.sdk.HCaptcha
import com.hcaptcha.sdk.HCaptchaConfig
import com.hcaptcha.sdk.HCaptchaTokenResponse
import com.hcaptcha.sdk.tasks.OnFailureListener
import com.hcaptcha.sdk.tasks.OnSuccessListener
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The app's one captcha wrapper: shows the captcha of the given host and site key and suspends
 * until it is solved (the token) or fails. A setup failure resumes with "Can't instantiate captcha".
 */
object CaptchaSolver {
    @JvmStatic
    suspend fun verify(hCaptcha: HCaptcha, host: String?, siteKey: String?): String =
        suspendCancellableCoroutine { continuation ->
            try {
                hCaptcha.addOnSuccessListener(OnSuccessListener<HCaptchaTokenResponse> {
                    hCaptcha.removeAllListeners()
                    if (continuation.isActive) continuation.resume(it.tokenResult)
                })
                hCaptcha.addOnFailureListener(OnFailureListener {
                    hCaptcha.removeAllListeners()
                    if (continuation.isActive) continuation.resumeWithException(it)
                })
                // Cancelling the coroutine drops the listeners and resets this captcha.
                continuation.invokeOnCancellation {
                    hCaptcha.removeAllListeners()
                    hCaptcha.reset()
                }
                val config = HCaptchaConfig.builder()
                    .host(host)
                    .resetOnTimeout(true)
                    .siteKey(siteKey)
                    .build()
                hCaptcha.verifyWithHCaptcha(config)
            } catch (throwable: Throwable) {
                // Cancellation is not reported as a crash, but it still resumes with the same failure.
                if (throwable !is CancellationException) {
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                }
                continuation.resumeWithException(Exception("Can't instantiate captcha"))
            }
        }
}

suspend fun HCaptcha.verify(host: String?, siteKey: String?): String = CaptchaSolver.verify(this, host, siteKey)
