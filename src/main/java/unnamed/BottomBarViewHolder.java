package unnamed;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The mail screen's bottom bar (layout_detail_mail_bottom_bar): delete, refresh, folder (groups),
 * forward and the group label. Folder and label may be absent (null).
 */
public final class BottomBarViewHolder {
    public final AppCompatImageButton btnDelete;
    public final AppCompatImageButton btnRefresh;
    public final AppCompatImageButton btnFolder;
    public final AppCompatImageButton btnForward;
    public final AppCompatTextView tvMailGroupLabel;

    public BottomBarViewHolder(AppCompatImageButton btnDelete, AppCompatImageButton btnRefresh, AppCompatImageButton btnFolder,
            AppCompatImageButton btnForward, AppCompatTextView tvMailGroupLabel) {
        this.btnDelete = btnDelete;
        this.btnRefresh = btnRefresh;
        this.btnFolder = btnFolder;
        this.btnForward = btnForward;
        this.tvMailGroupLabel = tvMailGroupLabel;
    }
}
