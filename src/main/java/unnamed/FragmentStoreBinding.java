/*
 * Keeps final references to the store screen's views: the root, the back button, the title, and
 * the web view with its progress frame and progress title.
 */
package unnamed;

import air.com.soldelin.staemme.ui.DefaultWebView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/** View binding of layout fragment_store (StoreFragment). */
public final class FragmentStoreBinding extends StoreBinding {
    public final View root;
    public final TextView btnBack;
    public final FrameLayout progress;
    public final TextView progressTitle;
    public final AppCompatTextView tvTitle;
    public final DefaultWebView webview;

    public FragmentStoreBinding(View root, TextView btnBack, FrameLayout progress, TextView progressTitle,
                                AppCompatTextView tvTitle, DefaultWebView webview) {
        // The web view, progress frame and progress title also go to StoreBinding, so code typed
        // to the base reaches them; this class keeps them in its own fields as well.
        super(webview, progress, progressTitle);
        this.root = root;
        this.btnBack = btnBack;
        this.progress = progress;
        this.progressTitle = progressTitle;
        this.tvTitle = tvTitle;
        this.webview = webview;
    }
}
