/*
 * Groups the mail list's bottom bar views into final fields set once by the constructor: image
 * buttons for delete, next page, previous page and refresh, and a text view for the group label.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The mail list's bottom bar (layout_all_mails_bottom_bar): delete, next, previous, refresh and
 * the group label.
 */
public final class MailsBottomBarBinding {
    public final AppCompatImageButton btnAllMailDelete;
    public final AppCompatImageButton btnAllMailNextPage;
    public final AppCompatImageButton btnAllMailPrevPage;
    public final AppCompatImageButton btnAllMailRefresh;
    public final AppCompatTextView tvMailGroup;

    /**
     * The four buttons share one type, so arguments passed in the wrong order still compile but
     * bind the wrong buttons.
     */
    public MailsBottomBarBinding(AppCompatImageButton btnAllMailDelete, AppCompatImageButton btnAllMailNextPage,
            AppCompatImageButton btnAllMailPrevPage, AppCompatImageButton btnAllMailRefresh, AppCompatTextView tvMailGroup) {
        this.btnAllMailDelete = btnAllMailDelete;
        this.btnAllMailNextPage = btnAllMailNextPage;
        this.btnAllMailPrevPage = btnAllMailPrevPage;
        this.btnAllMailRefresh = btnAllMailRefresh;
        this.tvMailGroup = tvMailGroup;
    }
}
