package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.activity.AuthActivity;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.account.AccountController;
import air.com.soldelin.staemme.game.account.AccountFragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the account screen's menu controller (kind 0) and wires its rows: an offer opens the
 * premium screen (OfferPurchaseAction); push settings open the system's notification settings of
 * the app; About opens the about list; the world row goes back to the world selection of this
 * account; buy points opens the store; transfer, the logs and cosmetics open their game pages in
 * the web page screen (transfer and cosmetics not for a banned player).
 */
public final class ZoomHandler extends Lambda implements Function0 {
    public final int kind;
    public final AccountFragment fragment;

    public ZoomHandler(int kind, AccountFragment fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        AccountFragment fragment = this.fragment;
        return new AccountController(fragment.getTranslationsManager(), new OfferPurchaseAction(fragment), () -> {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().getPackageName());
            fragment.startActivity(intent);
            return Unit.INSTANCE;
        }, () -> {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_accountFragment_to_aboutFragment);
            return Unit.INSTANCE;
        }, () -> {
            Account account = fragment.getVillageViewModel().getState().getAccount();
            Intent intent = new Intent(fragment.requireContext(), AuthActivity.class);
            intent.putExtra("account", account);
            fragment.startActivity(intent);
            fragment.requireActivity().finish();
            return Unit.INSTANCE;
        }, () -> {
            fragment.gameNavigator.onGameAction(GameCallbacks.GameAction.ShowOverviewAction.instance);
            return Unit.INSTANCE;
        }, () -> {
            openPage(fragment, "Transfer Points", "screen=premium&mode=transfer", true);
            return Unit.INSTANCE;
        }, query -> {
            openPage(fragment, query.endsWith("feature_log") ? "Feature Log" : "Points Log", query, false);
            return Unit.INSTANCE;
        }, () -> {
            openPage(fragment, "Cosmetics", "screen=premium&mode=cosmetics", true);
            return Unit.INSTANCE;
        });
    }

    /** Opens base + "/game.php?" + query in the account's web page screen under a translated title. */
    private static void openPage(AccountFragment fragment, String title, String query, boolean notWhenBanned) {
        Account account = fragment.getVillageViewModel().getState().getAccount();
        if (account.worldSession == null || (notWhenBanned && account.worldSession.getBan())) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString("title", fragment.getTranslationsManager().translate(title));
        arguments.putString("url", fragment.eventTracker.getBaseUrl() + "/game.php?" + query);
        NavHostFragment.findNavController(fragment).navigate(R.id.action_accountFragment_to_aboutWebFragment, arguments);
    }
}
