/*
 * Token watcher that, on every access-token change, calls m and then k on the held LoginButton.
 */
package unnamed;

import com.facebook.login.widget.LoginButton;

public final class LoginButtonRefresher extends AccessTokenWatcher {
    public final LoginButton loginButton;

    public LoginButtonRefresher(LoginButton loginButton) {
        this.loginButton = loginButton;
    }

    @Override
    public final void onTokenChanged() {
        LoginButton loginButton = this.loginButton;
        loginButton.m();
        loginButton.k();
    }
}
