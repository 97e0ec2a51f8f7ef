/*
 * Keeps final references to the auth start screen's views, set once by the constructor: the
 * background image, the privacy, login and register buttons, the Facebook SDK's LoginButton, the
 * content layout, and nested bindings for the welcome block and the loading layer.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of frg_auth_account, filled by AuthAccountFragment.onCreateView.
 */
public final class FragmentAuthAccountBinding {
    public final FrameLayout root;
    /**
     * A Fresco SimpleDraweeView, so the background image is set by URI and loaded through Fresco's
     * image pipeline.
     */
    public final SimpleDraweeView background;
    public final MaterialButton privacyButton;
    /**
     * The Facebook SDK's own LoginButton widget, which starts the SDK's login flow itself when
     * tapped.
     */
    public final LoginButton facebookButton;
    public final AppCompatButton loginButton;
    public final AppCompatButton registerButton;
    public final RelativeLayout content;
    public final AuthWelcomeBinding welcomeBinding;
    public final ProgressBinding loadingLayout;

    public FragmentAuthAccountBinding(FrameLayout root, SimpleDraweeView background, MaterialButton privacyButton,
            LoginButton facebookButton, AppCompatButton loginButton, AppCompatButton registerButton,
            RelativeLayout content, AuthWelcomeBinding welcomeBinding, ProgressBinding loadingLayout) {
        this.root = root;
        this.background = background;
        this.privacyButton = privacyButton;
        this.facebookButton = facebookButton;
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.content = content;
        this.welcomeBinding = welcomeBinding;
        this.loadingLayout = loadingLayout;
    }
}
