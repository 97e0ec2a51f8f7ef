package unnamed;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * The mail groups screen's bottom bar (layout_mails_group_bottom_bar): the "add group" button.
 */
public final class AddButtonHolder {
    public final AppCompatImageButton addButton;

    public AddButtonHolder(AppCompatImageButton addButton) {
        this.addButton = addButton;
    }
}
