/*
 * Runs one of three single-argument actions, chosen by kind, and returns Unit. Kind 0 opens a game
 * screen from a reward call-to-action in a custom tab. Kind 1 applies a report category picked in
 * SelectCategoryFragment. Other kinds react to the splash screen's result. target is cast to the
 * type its kind expects, and the argument to the type that kind receives.
 */
package unnamed;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.crm.RewardData;
import air.com.soldelin.staemme.game.reports.ReportsViewModel;
import air.com.soldelin.staemme.game.reports.SelectCategoryFragment;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.model.AuthResponse;
import air.com.soldelin.staemme.splash.SplashActivity;
import air.com.soldelin.staemme.splash.SplashViewModel;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;

import androidx.activity.OnBackPressedCallback;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ResultLambda implements Function1 {
    public final int kind;
    public final Object target;

    public ResultLambda(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                RewardData.Cta cta = (RewardData.Cta) target;
                GameActivity activity = (GameActivity) obj;
                GameApp gameApp = GameApp.instance;
                // The screen name is the CTA type after its first underscore, or the whole type if
                // it has none. Example: type "open_market" gives "…/game.php?screen=market", and
                // "a_b_c" gives "b_c".
                activity.openCustomTab(GameApp.Companion.getInstance().getBaseUrlForGameServer().getBaseUrl() + "/game.php?screen=" + StringsKt.substringAfter(cta.getType(), '_', cta.getType()));
                return Unit.INSTANCE;
            }
            case 1: {
                SelectCategoryFragment selectCategoryFragment = (SelectCategoryFragment) target;
                // The argument is unboxed to the chosen category value, so a null argument fails
                // here.
                int iIntValue = (Integer) obj;
                GameVM.State value = ((GameVM) selectCategoryFragment.villageViewModel.getValue()).getStateLive().getValue();
                if (value != null) {
                    Account account = value.getAccount();
                    if (account != null) {
                        AuthResponse.WorldSession worldSession = account.worldSession;
                        if (worldSession != null) {
                            String sid = worldSession.getSid();
                            // The category is applied only when a session id exists. Any missing
                            // link from state to sid skips both the selection and the back press.
                            if (sid != null) {
                                ((ReportsViewModel) selectCategoryFragment.reportsViewModel.getValue()).selectType(iIntValue, sid);
                                // Firing the back callback after the selection leaves the picker.
                                // Without a callback the screen stays open.
                                OnBackPressedCallback backHandler = selectCategoryFragment.backPressCallback;
                                if (backHandler != null) {
                                    backHandler.handleOnBackPressed();
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                SplashActivity splashActivity = (SplashActivity) target;
                SplashViewModel.Result result2 = (SplashViewModel.Result) obj;
                int i3 = SplashActivity.INITIAL_STATE;
                Unit result;
                // Success opens the home screen. Error shows a dialog and returns early. Any other
                // result type throws NoWhenBranchMatchedException. The dialog is not cancelable,
                // so it can only be left through its OK button.
                if (result2 instanceof SplashViewModel.Result.Success) {
                    splashActivity.openHome();
                    result = Unit.INSTANCE;
                } else {
                    if (result2 instanceof SplashViewModel.Result.Error) {
                        // The error is shown with a way to the device settings; coming back from
                        // there (request code 1000) starts the view model again.
                        new AlertDialog.Builder(splashActivity)
                                .setMessage(((SplashViewModel.Result.Error) result2).message)
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                                        splashActivity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 1000))
                                .show();
                        return Unit.INSTANCE;
                    }
                    throw new NoWhenBranchMatchedException();
                }
                return result;
            }
        }
    }
}
