package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The write-mail (and forward-mail) form's "Friends" shortcut: pick the recipient from the friends.
 */
public final class FriendsClickListener extends AddressBookClickListener {
    public FriendsClickListener(int kind, Fragment fragment) {
        super(kind, fragment, "friends");
    }
}
