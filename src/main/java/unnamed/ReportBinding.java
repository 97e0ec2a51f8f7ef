package unnamed;

import air.com.soldelin.staemme.ui.DefaultWebView;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Views of fragment_report, built by ReportFragment.onCreateView: the bottom bar's buttons, the
 * progress overlay, the title bar (defaultLayout: back = title, edit = button, subject = message),
 * the rename form and the web view showing the report.
 */
public final class ReportBinding {
    public final LinearLayout root;
    public final AppCompatTextView folderButton;
    public final AppCompatImageButton forwardButton;
    public final AppCompatImageButton nextPageButton;
    public final AppCompatImageButton prevPageButton;
    public final AppCompatImageButton removeButton;
    public final ProgressViewHolder progress;
    public final ViewHolder defaultLayout;
    public final EditViewHolder editLayout;
    public final DefaultWebView webView;

    public ReportBinding(LinearLayout root, AppCompatTextView folderButton, AppCompatImageButton forwardButton,
            AppCompatImageButton nextPageButton, AppCompatImageButton prevPageButton, AppCompatImageButton removeButton,
            ProgressViewHolder progress, ViewHolder defaultLayout, EditViewHolder editLayout, DefaultWebView webView) {
        this.root = root;
        this.folderButton = folderButton;
        this.forwardButton = forwardButton;
        this.nextPageButton = nextPageButton;
        this.prevPageButton = prevPageButton;
        this.removeButton = removeButton;
        this.progress = progress;
        this.defaultLayout = defaultLayout;
        this.editLayout = editLayout;
        this.webView = webView;
    }
}
