/*
 * Puts the signed-in player's name into the about screen's name view on each village state change,
 * reading the fragment's binding at call time rather than keeping its own.
 */
package unnamed;

import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.account.AboutFragment;
import air.com.soldelin.staemme.game.village.GameVM;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

/**
 * Shows the player's name in the about screen's header (kind 0), from each village state.
 */
public final class LiveDataObserver implements Observer<GameVM.State> {
    public final int kind;
    public final AboutFragment fragment;

    public LiveDataObserver(int kind, AboutFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(GameVM.State state) {
        AboutBinding binding = this.fragment.binding;
        Account account = state.getAccount();
        // A null binding means there is no view to write to, and a null master session means there
        // is no name, so the old text stays.
        if (binding != null && account.masterSession != null) {
            ((AppCompatTextView) binding.nameView).setText(account.masterSession.getName());
        }
    }
}
