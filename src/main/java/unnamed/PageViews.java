package unnamed;

import air.com.soldelin.staemme.ui.DefaultWebView;

import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Fields are typed Object so one holder fits two uses: empty containers from the no-arg
 * constructor, or views from the other. Readers must cast to whatever the chosen constructor
 * stored.
 */
public final class PageViews {
    public final Object progressBar;
    public final Object subtitleView;
    public final Object titleView;
    public final Object webView;

    public PageViews() {
        this.progressBar = new CompactMap();
        this.titleView = new SparseArray();
        this.subtitleView = new LongKeyedArray();
        this.webView = new CompactMap();
    }

    public PageViews(LinearLayout linearLayout, ProgressBar progressBar, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, DefaultWebView defaultWebView) {
        this.progressBar = progressBar;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
        this.webView = defaultWebView;
    }
}
