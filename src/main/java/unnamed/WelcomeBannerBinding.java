/*
 * Keeps the welcome banner's root, its two buttons and its two texts together as final fields. All
 * are passed in already found, and none is looked up or checked here.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

/** View binding of layout layout_welcome_banner (WelcomeBannerDialog). */
public final class WelcomeBannerBinding {
    public final LinearLayout root;
    public final AppCompatButton laterButton;
    public final AppCompatButton yesButton;
    public final TextView welcomeText;
    public final TextView welcomeContentText;

    public WelcomeBannerBinding(LinearLayout root, AppCompatButton laterButton, AppCompatButton yesButton, TextView welcomeText,
                                TextView welcomeContentText) {
        this.root = root;
        this.laterButton = laterButton;
        this.yesButton = yesButton;
        this.welcomeText = welcomeText;
        this.welcomeContentText = welcomeContentText;
    }
}
