/*
 * Holds the login layout's views as final fields set once by the constructor: the root, the name
 * and password inputs and their labels, the forgot-password text, and nested bindings for the
 * background image, the progress display and the top bar.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Binding of frg_login, filled by LoginFragment.onCreateView.
 */
public final class LoginInputs {
    public final View root;
    public final EditText passwordInput;
    public final EditText userNameInput;
    public final ImageBinding background;
    public final ProgressBinding progress;
    public final WelcomeViewBinding topBar;
    public final TextView forgotPassword;
    public final TextView userNameLabel;
    public final TextView passwordLabel;

    /**
     * Takes the password input before the user name input; both are EditText, so swapped arguments
     * still compile but bind the wrong fields.
     */
    public LoginInputs(View root, EditText passwordInput, EditText userNameInput, ImageBinding background,
            ProgressBinding progress, WelcomeViewBinding topBar, TextView forgotPassword, TextView userNameLabel,
            TextView passwordLabel) {
        this.root = root;
        this.passwordInput = passwordInput;
        this.userNameInput = userNameInput;
        this.background = background;
        this.progress = progress;
        this.topBar = topBar;
        this.forgotPassword = forgotPassword;
        this.userNameLabel = userNameLabel;
        this.passwordLabel = passwordLabel;
    }
}
