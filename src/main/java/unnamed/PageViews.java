/*
 * Holds four views of a page: a progress bar, title and subtitle text views, and a web view; the
 * linear layout passed in is not kept. The fields are typed Object because the no-argument
 * constructor fills the same four slots with empty maps and sparse arrays instead. Readers must
 * cast according to which constructor was used.
 */
package unnamed;

import air.com.soldelin.staemme.ui.DefaultWebView;

import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

public final class PageViews {
    public final Object progressBar;
    public final Object subtitleView;
    public final Object titleView;
    public final Object webView;

    public PageViews() {
        this.progressBar = new ArrayMap();
        this.titleView = new SparseArray();
        this.subtitleView = new LongSparseArray();
        this.webView = new ArrayMap();
    }

    public PageViews(LinearLayout linearLayout, ProgressBar progressBar, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, DefaultWebView defaultWebView) {
        this.progressBar = progressBar;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
        this.webView = defaultWebView;
    }
}
