package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.DetailMailFragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The mail's web view: once the mail page has loaded, the progress overlay goes away.
 */
public final class WebViewClientImpl extends WebViewClient {
    public final DetailMailFragment fragment;

    public WebViewClientImpl(DetailMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ViewHolderRefs binding = fragment.binding;
        if (binding != null) {
            ((ProgressViewHolder) binding.actionButton).root.setVisibility(View.GONE);
        }
    }
}
