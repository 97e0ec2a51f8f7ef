package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.PlayerContactsFragment;

import android.view.View;

import java.util.List;

/**
 * kind 5: the contacts screen's "Add" hands the checked contacts (names joined by ";") to the form
 * that opened it, then closes the screen.
 */
public final class AddClickListener implements View.OnClickListener {
    public final int kind;
    public final PlayerContactsFragment fragment;

    public AddClickListener(int kind, PlayerContactsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.adapter != null) {
            List<String> names = fragment.adapter.selectedNames();
            if (!names.isEmpty()) {
                fragment.getPlayerModel().changeRecipient(String.join(";", names));
            }
        }
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
