package unnamed;

import air.com.soldelin.staemme.auth.fragments.JoinToWorldFragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The join page's web client: the confirmation redirect (a URL containing "confirm") is taken by
 * the fragment instead of being loaded; a loaded page hides the progress overlay.
 */
public final class JoinWebViewClient extends WebViewClient {
    public final JoinToWorldFragment fragment;

    public JoinWebViewClient(JoinToWorldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return JoinToWorldFragment.handleRedirect(this.fragment, request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        JoinToWorldFragment.handleRedirect(this.fragment, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        JoinToWorldBinding binding = this.fragment.binding;
        if (binding != null && !this.fragment.urlHandled) {
            binding.progress.progressView.setVisibility(View.GONE);
        }
    }
}
