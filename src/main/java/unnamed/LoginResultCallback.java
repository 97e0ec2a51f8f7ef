package unnamed;

import air.com.soldelin.staemme.auth.fragments.AuthAccountFragment;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * The Facebook login button's callback on the account screen: a granted token signs in to the
 * master server; an error is shown; a cancel leaves the screen as it is.
 */
public final class LoginResultCallback implements FacebookCallback<LoginResult> {
    public final AuthAccountFragment fragment;

    public LoginResultCallback(AuthAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(LoginResult result) {
        ((LoginViewModel) this.fragment.loginViewModel.getValue()).loginWithFacebook();
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(FacebookException error) {
        ((LoginViewModel) this.fragment.loginViewModel.getValue()).onFacebookError(error.getMessage());
    }
}
