/*
 * Holds the top bar's three text views, passed in by the caller and kept in final fields so that
 * click handlers can be wired to them directly.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The contacts screen's top bar (layout_player_contacts_top_bar): close, add and select all.
 */
public final class ContactsTopBarBinding {
    public final AppCompatTextView closeButton;
    public final AppCompatTextView addButton;
    public final AppCompatTextView selectAllButton;

    public ContactsTopBarBinding(AppCompatTextView closeButton, AppCompatTextView addButton, AppCompatTextView selectAllButton) {
        this.closeButton = closeButton;
        this.addButton = addButton;
        this.selectAllButton = selectAllButton;
    }
}
