package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The write-mail (and forward-mail) form's "Tribe" shortcut: pick the recipient from the tribe.
 */
public final class TribeClickListener extends AddressBookClickListener {
    public TribeClickListener(int kind, Fragment fragment) {
        super(kind, fragment, "tribe");
    }
}
