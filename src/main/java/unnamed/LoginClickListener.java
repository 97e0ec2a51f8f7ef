/*
 * Handles a click on the login button. It reads the trimmed user name and password from the
 * fragment's inputs and checks that the fragment's loginClient is set. It then requires both
 * fields to be non-empty before launching a LoginCoroutine in the view model's scope. An empty
 * field throws ValidationException, which is caught to show one translated alert whichever field
 * was missing.
 */
package unnamed;

import air.com.soldelin.staemme.auth.fragments.LoginFragment;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginFragment loginFragment;

    public LoginClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.loginFragment;
        LoginInputs loginInputs = loginFragment.binding;
        // Trimming means a user name of only spaces, such as "  ", becomes "" and fails the
        // isEmpty check.
        String username = StringsKt.trim((CharSequence) loginInputs.userNameInput.getText().toString()).toString();
        LoginInputs loginInputs2 = loginFragment.binding;
        String password = Checks.trim(loginInputs2.passwordInput.getText().toString()).toString();
        try {
            AccountRepository loginClientContract = loginFragment.loginClient;
            // Name passed to CharMath.fail when loginClient is null.
            String str = "validator";
            // The validator has to be initialized before any input is checked
            if (loginClientContract == null) {
                CharMath.fail(str);
                throw null;
            } else if (!TextUtils.isEmpty(username)) {
                // loginClient is read again before the password check.
                AccountRepository loginClientContract2 = loginFragment.loginClient;
                if (loginClientContract2 == null) {
                    CharMath.fail(str);
                    throw null;
                } else if (!TextUtils.isEmpty(password)) {
                    LoginState login = loginFragment.getViewModel();
                    // launch returns at once; the login runs in viewModelScope, so it is tied to
                    // the view model's lifetime rather than to this click.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(login), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginCoroutine(login, username, password, null));
                } else {
                    throw new ValidationException("Enter password");
                }
            } else {
                throw new ValidationException("Enter user name");
            }
        } catch (ValidationException e) {
            // Both the missing-name and missing-password cases reach this same alert; the
            // exception's own message is not shown, only translated strings.
            DialogUtils.showAlertFromContext(loginFragment.getContext(), loginFragment.getTranslation().translate("Error"), loginFragment.getTranslation().translate("Please enter your username and password."), loginFragment.getTranslation().translate("Okay"));
        }
    }
}
