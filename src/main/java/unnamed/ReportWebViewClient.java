package unnamed;

import air.com.soldelin.staemme.game.reports.ReportFragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The report's web view: once the report page has loaded, the progress overlay goes away.
 */
public final class ReportWebViewClient extends WebViewClient {
    public final ReportFragment fragment;

    public ReportWebViewClient(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ReportBinding binding = fragment.binding;
        if (binding != null) {
            binding.progress.root.setVisibility(View.GONE);
        }
    }
}
