/*
 * On each get, pulls an AccountRepository and a com.hcaptcha.sdk.a from its two providers and
 * builds a new RegistrationViewModel from them, so every call yields a distinct view model.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class CaptchaProvider implements ValueSource {
    @NonNull
    public final ProviderWrapper<AccountRepository> reportProvider;

    @NonNull
    public final ProviderWrapper<com.hcaptcha.sdk.a> captchaProvider;

    public CaptchaProvider(
            @NonNull ProviderWrapper<AccountRepository> reportProvider,
            @NonNull ProviderWrapper<com.hcaptcha.sdk.a> captchaProvider
    ) {
        this.reportProvider = reportProvider;
        this.captchaProvider = captchaProvider;
    }

    @Override
    public Object get() {
        AccountRepository repo = this.reportProvider.get();
        com.hcaptcha.sdk.a captcha = this.captchaProvider.get();

        return new RegistrationViewModel(repo, captcha);
    }
}
