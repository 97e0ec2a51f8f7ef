/*
 * Holds the views of the join-world layout: its root, the included progress and top bar bindings,
 * and the web view that shows the join page.
 */
package unnamed;

import air.com.soldelin.staemme.ui.DefaultWebView;

import android.view.View;

/**
 * Binding of frg_join_world, filled by JoinToWorldFragment.onCreateView.
 */
public final class JoinToWorldBinding {
    public final View root;
    public final ProgressBinding progress;
    public final WelcomeViewBinding topBar;
    public final DefaultWebView webView;

    public JoinToWorldBinding(View root, ProgressBinding progress, WelcomeViewBinding topBar, DefaultWebView webView) {
        this.root = root;
        this.progress = progress;
        this.topBar = topBar;
        this.webView = webView;
    }
}
