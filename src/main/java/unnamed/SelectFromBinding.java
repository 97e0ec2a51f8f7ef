/*
 * Groups the three contact shortcut buttons with their root view, so the mail-writing screen can
 * set them up from one object.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.view.View;
import android.widget.TextView;

/**
 * The contact shortcuts (layout_write_new_email_select_from): address book, friends, tribe.
 */
public final class SelectFromBinding {
    public final View root;
    public final TextView addressBookButton;
    public final TextView friendsButton;
    public final TextView tribeButton;

    public SelectFromBinding(View root, TextView addressBookButton, TextView friendsButton, TextView tribeButton) {
        this.root = root;
        this.addressBookButton = addressBookButton;
        this.friendsButton = friendsButton;
        this.tribeButton = tribeButton;
    }

    /**
     * Looks up each button by id inside the given view. An id that is not in the view leaves its
     * field null rather than raising an error, since findViewById returns null.
     */
    public static SelectFromBinding bind(View view) {
        return new SelectFromBinding(view, view.findViewById(R.id.tvWriteMailAddressBook),
                view.findViewById(R.id.tvWriteMailFriends), view.findViewById(R.id.tvWriteMailTribe));
    }
}
