package unnamed;

import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.account.AccountController;
import air.com.soldelin.staemme.game.account.AccountFragment;
import air.com.soldelin.staemme.game.account.AccountViewModel;
import air.com.soldelin.staemme.game.village.GameVM;

import androidx.lifecycle.Observer;

/**
 * Shows the premium offers of each account state in the account menu (kind 1). update() builds
 * the menu from both view models: the world's name, the offers, the player's premium points (from
 * the heartbeat) and whether cosmetics are offered (not for a banned player).
 */
public final class AccountStateObserver implements Observer<AccountViewModel.State> {
    public final int kind;
    public final AccountFragment fragment;

    public AccountStateObserver(int kind, AccountFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(AccountViewModel.State state) {
        update(this.fragment);
    }

    public static void update(AccountFragment fragment) {
        GameVM.State villageState = fragment.getVillageViewModel().getState();
        Account account = villageState.getAccount();
        String serverName = account.worldSession != null ? account.worldSession.getWorld().getName() : "";
        boolean cosmeticEnabled = account.worldSession != null && !account.worldSession.getBan();
        AccountViewModel.State accountState = ((AccountViewModel) fragment.accountViewModel.getValue()).state;
        HeartbeatData heartbeat = villageState.getHeartbeat().getData();
        Long points = null;
        if (heartbeat != null && heartbeat.getHeartbeat() != null && heartbeat.getHeartbeat().getPremiumInfo() != null) {
            points = NumberParser.parseLongOrNull(heartbeat.getHeartbeat().getPremiumInfo().getPoints());
        }
        ((AccountController) fragment.controller.getValue()).setData(
                new AccountController.Data(serverName, "", accountState.offers.getData(), cosmeticEnabled), points);
    }
}
