/*
 * Keeps final references to the forgot-password screen's views, set once by the constructor: one
 * button to find the account and one to reset the password, the user-name and e-mail fields with
 * their labels, a password label, and nested bindings for the background, the loading layer and
 * the top bar.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Binding of frg_forgot_password, filled by ForgotPasswordFragment.onCreateView. The background
 * (layoutBg) is optional.
 */
public final class ForgotPasswordBinding {
    public final View rootView;
    public final AppCompatButton btnFrgPswFindAccount;
    public final AppCompatButton btnFrgPswResetPassword;
    public final EditText edtUserEmail;
    /**
     * Unlike edtUserEmail this is an AppCompatEditText; both are EditText subclasses, so reading
     * their text works the same way.
     */
    public final AppCompatEditText edtUserName;
    public final ImageBinding layoutBg;
    public final ProgressBinding loadingLayer;
    public final WelcomeViewBinding layoutTopbar;
    public final TextView tvPasswordLabel;
    public final TextView tvUserEmail;
    public final TextView tvUserName;
    public final TextView tvUserNameLabel;

    /**
     * Several parameters share a type (two buttons, four TextViews), so the argument order must
     * follow the fields: two swapped views of one type still compile but bind the wrong view.
     */
    public ForgotPasswordBinding(View rootView, AppCompatButton btnFrgPswFindAccount, AppCompatButton btnFrgPswResetPassword,
            EditText edtUserEmail, AppCompatEditText edtUserName, ImageBinding layoutBg, ProgressBinding loadingLayer,
            WelcomeViewBinding layoutTopbar, TextView tvPasswordLabel, TextView tvUserEmail, TextView tvUserName,
            TextView tvUserNameLabel) {
        this.rootView = rootView;
        this.btnFrgPswFindAccount = btnFrgPswFindAccount;
        this.btnFrgPswResetPassword = btnFrgPswResetPassword;
        this.edtUserEmail = edtUserEmail;
        this.edtUserName = edtUserName;
        this.layoutBg = layoutBg;
        this.loadingLayer = loadingLayer;
        this.layoutTopbar = layoutTopbar;
        this.tvPasswordLabel = tvPasswordLabel;
        this.tvUserEmail = tvUserEmail;
        this.tvUserName = tvUserName;
        this.tvUserNameLabel = tvUserNameLabel;
    }
}
