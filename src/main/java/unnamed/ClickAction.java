/*
 * Serves as one click listener for several screens: the action number chosen at construction picks
 * the branch, and the held fragment is cast to the type that branch expects. Mail actions change
 * pages or open a reply, the account action starts a coroutine in its view model's scope, the
 * game-strategy action may ask for confirmation first, and the remaining actions close a banner,
 * go back in the store, or insert underline tags. A pairing of action and fragment that does not
 * match throws ClassCastException on click.
 */
package unnamed;

import air.com.soldelin.staemme.auth.fragments.AuthAccountFragment;
import air.com.soldelin.staemme.auth.fragments.SelectGameStrategyFragment;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.mail.fragments.AllMailsFragment;
import air.com.soldelin.staemme.game.mail.fragments.DetailMailFragment;
import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClickAction implements View.OnClickListener {
    /**
     * 0 to 4 select specific branches, and any other value runs the underline branch, which
     * expects a WriteNewMailFragment.
     */
    public final int action;
    public final Fragment target;

    public ClickAction(int i, Fragment baseFragment) {
        this.action = i;
        this.target = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        Fragment df = this.target;
        switch (i) {
            case 0:
                // Action 0 serves two screens; when the target is not a DetailMailFragment it is
                // taken to be an AllMailsFragment.
                if (df instanceof DetailMailFragment) {
                    // The mail screen's reply label: navigation on phones, an overlay on tablets.
                    DetailMailFragment detailMailFragment = (DetailMailFragment) df;
                    if (detailMailFragment.isPhone()) {
                        detailMailFragment.navigateToReply();
                    } else {
                        detailMailFragment.openReplayFragment();
                    }
                    return;
                }
                AllMailsFragment mailsFragment = (AllMailsFragment) df;
                MailVM mailListViewModel = mailsFragment.getPlayerModel();
                // Lowers the page index by one before fetching, so fetchAllMails runs with, for
                // example, page 2 instead of 3.
                mailListViewModel.pageIndex = mailsFragment.getPlayerModel().pageIndex - 1;
                mailListViewModel.fetchAllMails();
                return;
            case 1:
                AuthAccountViewModel accountViewModel = (AuthAccountViewModel) ((AuthAccountFragment) df).accountViewModel.getValue();
                // Launches SelectAccountBlock in the view model's scope, so the work is bound to
                // the view model's lifetime rather than the view's; EmptyCoroutineContext adds
                // nothing to the scope's context.
                BuildersKt.launch(ViewModelKt.getViewModelScope(accountViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectAccountBlock(accountViewModel, null));
                return;
            case 2:
                SelectGameStrategyFragment selectGameStrategyFragment = (SelectGameStrategyFragment) df;
                SelectGameStrategyVM.State d = selectGameStrategyFragment.getViewModel().stateFlow.getValue();
                // With no state yet, or with a guest account present, the user must confirm
                // through a translated dialog whose confirm button runs
                // ConfirmExistingAccountAction; otherwise login starts at once.
                if (d == null || d.hasGuestAccount) {
                    DialogUtils.showAlertWithExtraButton(selectGameStrategyFragment.requireActivity(), selectGameStrategyFragment.getTranslation().translate("Guest account"), selectGameStrategyFragment.getTranslation().translate("Are you sure you wish to play with an existing account? Once you have confirmed this action you will not be able to go back to your guest account!"), new ConfirmExistingAccountAction(selectGameStrategyFragment), selectGameStrategyFragment.getTranslation().translate("Confirm"), selectGameStrategyFragment.getTranslation().translate("Cancel"));
                    return;
                }
                selectGameStrategyFragment.getViewModel().startLogin();
                return;
            case 3: {
                // The welcome banner's "Let's go!": the banner closes and the game shows the quests.
                WelcomeBannerDialog welcomeBanner = (WelcomeBannerDialog) df;
                welcomeBanner.dismiss();
                welcomeBanner.callbacks.onGameAction(GameCallbacks.GameAction.CloseAction.instance);
                return;
            }
            case 4:
                // The store's back button acts as the back key: the store slides out.
                ((StoreFragment) df).backPressedCallback.handleOnBackPressed();
                return;
            default:
                WriteNewMailFragment writeNewMailFragment = (WriteNewMailFragment) df;
                // The underline button: [u]...[/u] around the selection.
                TextHelper mailViewModel = writeNewMailFragment.textHelper;
                // getClass acts as a null check and throws NullPointerException if textHelper is
                // null.
                mailViewModel.getClass();
                mailViewModel.setTag("[u]", "[/u]");
                writeNewMailFragment.watchMessageBody();
                return;
        }
    }
}
