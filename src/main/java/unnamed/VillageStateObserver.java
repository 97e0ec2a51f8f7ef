package unnamed;

import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.account.AccountFragment;
import air.com.soldelin.staemme.game.village.GameVM;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Applies each village state to the account screen (kind 0): the player's name, the register
 * button (guests only) and the menu (world, points).
 */
public final class VillageStateObserver implements Observer<GameVM.State> {
    public final int kind;
    public final AccountFragment fragment;

    public VillageStateObserver(int kind, AccountFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(GameVM.State state) {
        AccountFragmentBinding binding = this.fragment.binding;
        if (binding == null) {
            return;
        }
        Account account = state.getAccount();
        binding.tvName.setText(account.masterSession != null ? account.masterSession.getName() : "");
        binding.btnRegister.setVisibility(account.type == AccountType.GUEST ? View.VISIBLE : View.GONE);
        AccountStateObserver.update(this.fragment);
    }
}
