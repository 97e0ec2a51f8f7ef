/*
 * Holds the reports screen's views so the list screen's observers and callbacks can reach them
 * without lookups. ReportsTool writes the title, folder and category labels into them, enables the
 * paging buttons and drives the refresh spinner. ReportsProvider turns on swiping on the list
 * before a row action. The constructor only stores its arguments, and no field changes afterwards.
 */
package unnamed;

import air.com.soldelin.staemme.game.reports.InterceptableTouchRV;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of fragment_reports, built by ReportsFragment.onCreateView.
 */
public final class ReportsBinding {
    public final FrameLayout root;
    public final AppCompatTextView btnCategory;
    public final AppCompatTextView btnClose;
    public final AppCompatTextView btnFolder;
    public final AppCompatImageButton btnNextPage;
    public final AppCompatImageButton btnPrevPage;
    public final AppCompatImageButton btnRefresh;
    public final AppCompatImageButton btnRemove;
    /**
     * A SwipeRefreshLayout serves as the loading indicator: ReportsTool sets it refreshing while
     * the list's status is LOADING.
     */
    public final SwipeRefreshLayout progress;
    /**
     * ReportsProvider switches this list's swipe on before the swipe helper simulates a swipe on a
     * row.
     */
    public final InterceptableTouchRV rv;
    public final AppCompatTextView tvTitle;

    public ReportsBinding(FrameLayout root, AppCompatTextView btnCategory, AppCompatTextView btnClose, AppCompatTextView btnFolder,
            AppCompatImageButton btnNextPage, AppCompatImageButton btnPrevPage, AppCompatImageButton btnRefresh,
            AppCompatImageButton btnRemove, SwipeRefreshLayout progress, InterceptableTouchRV rv, AppCompatTextView tvTitle) {
        this.root = root;
        this.btnCategory = btnCategory;
        this.btnClose = btnClose;
        this.btnFolder = btnFolder;
        this.btnNextPage = btnNextPage;
        this.btnPrevPage = btnPrevPage;
        this.btnRefresh = btnRefresh;
        this.btnRemove = btnRemove;
        this.progress = progress;
        this.rv = rv;
        this.tvTitle = tvTitle;
    }
}
