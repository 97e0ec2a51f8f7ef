package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.ForwardToFragment;
import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The write-mail (and forward-mail) form's "Address book" shortcut: pick the recipient from the address book.
 */
public class AddressBookClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;
    /** The contact list the shortcut opens ("friends", "tribe" for the other shortcuts). */
    public final String list;

    public AddressBookClickListener(int kind, Fragment fragment) {
        this(kind, fragment, "address_book");
    }

    AddressBookClickListener(int kind, Fragment fragment, String list) {
        this.kind = kind;
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        if (fragment instanceof ForwardToFragment) {
            ((ForwardToFragment) fragment).openPlayerContacts(list);
        } else {
            ((WriteNewMailFragment) fragment).openPlayerContacts(list);
        }
    }
}
