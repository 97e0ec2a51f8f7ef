/*
 * Click listener for the contacts screen that passes "select all" on to the fragment's adapter.
 */
package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.PlayerContactsFragment;

import android.view.View;

/**
 * kind 3: the contacts screen's "Select all" checks every listed contact.
 */
public final class SelectAllClickListener implements View.OnClickListener {
    public final int kind;
    public final PlayerContactsFragment fragment;

    public SelectAllClickListener(int kind, PlayerContactsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // While the fragment has no adapter, the click does nothing.
        if (fragment.adapter != null) {
            fragment.adapter.selectAll();
        }
    }
}
