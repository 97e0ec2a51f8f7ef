/*
 * Holds the strategy-selection screen's views: the background image, the account and guest play
 * buttons, the privacy-policy button and the content container. It also holds nested bindings for
 * the progress overlay and the welcome header. The constructor only stores its arguments.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_select_game_stretegy, filled by SelectGameStrategyFragment.onCreateView.
 */
public final class SelectGameStrategyBinding {
    public final FrameLayout root;
    public final SimpleDraweeView background;
    public final AppCompatButton btnAccountPlay;
    public final AppCompatButton btnGuestPlay;
    public final MaterialButton btnPrivacyPolicy;
    public final RelativeLayout content;
    /**
     * The overlay's and header's own views are reached through these nested bindings, not directly
     * through this class.
     */
    public final ProgressBinding progress;
    public final AuthWelcomeBinding welcome;

    public SelectGameStrategyBinding(FrameLayout root, SimpleDraweeView background, AppCompatButton btnAccountPlay,
            AppCompatButton btnGuestPlay, MaterialButton btnPrivacyPolicy, RelativeLayout content,
            ProgressBinding progress, AuthWelcomeBinding welcome) {
        this.root = root;
        this.background = background;
        this.btnAccountPlay = btnAccountPlay;
        this.btnGuestPlay = btnGuestPlay;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.content = content;
        this.progress = progress;
        this.welcome = welcome;
    }
}
