/*
 * Produces a value on demand from an owner, chosen by kind. Kind 0 builds the hCaptcha SDK object
 * from an auth activity and a fresh config; any other kind reads the account extra from the intent
 * of the fragment's activity.
 */
package unnamed;

import air.com.soldelin.staemme.auth.activity.AuthActivity;
import air.com.soldelin.staemme.auth.fragments.SelectGameStrategyFragment;
import air.com.soldelin.staemme.auth.repository.Account;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;

public final class OwnerValueSource implements ValueSource {
    public final int kind;
    public final OwnerHolder owner;

    public OwnerValueSource(OwnerHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override public final Object get() {

        // The kind decides how owner.value is cast, so a kind that does not match the owner's type
        // throws ClassCastException.
        switch (kind) {
            case 0: {
                AuthActivity activity = ((AuthActivity) owner.value);

                // Every call builds a new marker and config, so separate calls share no config
                // state.
                SerializableMarker2 serial = new SerializableMarker2();
                CaptchaConfig captchaConfig = new CaptchaConfig();
                captchaConfig.marker = serial;

                return new com.hcaptcha.sdk.a(activity, captchaConfig);
            }
            default: {
                SelectGameStrategyFragment vm = (SelectGameStrategyFragment) owner.value;
                Activity activity = vm.getActivity();
                // A missing activity, intent or extras bundle yields null, as does an account
                // extra of any other type.
                Object account = null;
                if (activity != null) {
                    Intent intent = activity.getIntent();
                    if (intent != null) {
                        BaseBundle extras = intent.getExtras();
                        if (extras != null) {
                            Object accountRaw = extras.get("account");
                            account = accountRaw instanceof Account ? (Account) accountRaw : null;
                        }
                    }
                }
                return account;
            }
        }

    }
}
