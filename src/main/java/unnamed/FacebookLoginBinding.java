/*
 * Keeps final references to the Facebook registration form's views, each set once in the
 * constructor: the root, the user-name field and its label, and nested bindings for the background
 * image, the progress overlay and the top bar.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Binding of frg_login_with_facebook, filled by RegistrationWithFacebookFragment.onCreateView.
 */
public final class FacebookLoginBinding {
    public final View root;
    public final EditText edtUserName;
    /**
     * Nested bindings, so their views are reached one level down from here.
     */
    public final ImageBinding authBackground;
    public final ProgressBinding progress;
    public final WelcomeViewBinding topbar;
    public final TextView tvUserName;

    public FacebookLoginBinding(View root, EditText edtUserName, ImageBinding authBackground, ProgressBinding progress,
            WelcomeViewBinding topbar, TextView tvUserName) {
        this.root = root;
        this.edtUserName = edtUserName;
        this.authBackground = authBackground;
        this.progress = progress;
        this.topbar = topbar;
        this.tvUserName = tvUserName;
    }
}
