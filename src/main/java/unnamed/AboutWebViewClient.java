/*
 * Toggles the fragment's progress bar from WebView page callbacks: onPageStarted shows it and
 * onPageFinished hides it, both through one helper that reads the fragment's current binding.
 */
package unnamed;

import air.com.soldelin.staemme.game.account.AboutWebFragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the web page screen's progress bar while a page loads.
 */
public final class AboutWebViewClient extends WebViewClient {
    public final AboutWebFragment fragment;

    public AboutWebViewClient(AboutWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        setProgressVisible(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        setProgressVisible(View.GONE);
    }

    private void setProgressVisible(int visibility) {
        // The binding is read afresh on every callback, and when it is null the call leaves the
        // views alone instead of failing.
        PageViews binding = this.fragment.binding;
        if (binding != null) {
            ((View) binding.progressBar).setVisibility(visibility);
        }
    }
}
