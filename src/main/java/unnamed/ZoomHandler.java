package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.account.AccountController;
import air.com.soldelin.staemme.game.account.AccountFragment;

import android.content.Intent;
import android.provider.Settings;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the account screen's menu controller (kind 0) and wires its rows: an offer opens the
 * premium screen (OfferPurchaseAction); push settings open the system's notification settings of
 * the app; About opens the about list; the world row goes back to the world selection of this
 * account; buy points opens the store; transfer (FragmentAction 0), cosmetics (FragmentValueProvider
 * 0) and the logs (NavigationActionHandler 0) open their game pages in the web page screen.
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
            WorldRepository.Companion.getInstance().openWorldList(fragment, fragment.getVillageViewModel().getState().getAccount(),
                    ((GameActivity) fragment.requireActivity()).accountRepository);
            return Unit.INSTANCE;
        }, () -> {
            fragment.gameNavigator.onGameAction(GameCallbacks.GameAction.ShowOverviewAction.instance);
            return Unit.INSTANCE;
        }, () -> {
            new FragmentAction(fragment, 0).execute();
            return Unit.INSTANCE;
        }, query -> {
            new NavigationActionHandler(0, fragment).invoke(query);
            return Unit.INSTANCE;
        }, () -> {
            new FragmentValueProvider(0, fragment).invoke();
            return Unit.INSTANCE;
        });
    }
}
