package unnamed;

import air.com.soldelin.staemme.auth.fragments.AuthAccountFragment;
import air.com.soldelin.staemme.auth.fragments.SelectGameStrategyFragment;
import air.com.soldelin.staemme.game.mail.fragments.AllMailsFragment;
import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;

import android.view.View;

public final class ClickAction implements View.OnClickListener {
    public final int action;
    public final BaseGameFragment target;

    public ClickAction(int i, BaseGameFragment baseFragment) {
        this.action = i;
        this.target = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        BaseGameFragment df = this.target;
        switch (i) {
            case 0:
                ViewModelFragment mailsFragment = (AllMailsFragment) df;
                MailListViewModel mailListViewModel = mailsFragment.getViewModel();
                mailListViewModel.page = mailsFragment.getViewModel().page - 1;
                mailListViewModel.reload();
                return;
            case 1:
                AuthAccountViewModel accountViewModel = (AuthAccountViewModel) ((AuthAccountFragment) df).accountViewModel.getValue();
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(accountViewModel), null, new SelectAccountBlock(accountViewModel, null), 3);
                return;
            case 2:
                SelectGameStrategyFragment selectGameStrategyFragment = (SelectGameStrategyFragment) df;
                SelectGameStrategyVM.State d = selectGameStrategyFragment.getViewModel().stateFlow.getValue();
                if (d == null || d.hasGuestAccount) {
                    DialogUtils.showAlertWithExtraButton(selectGameStrategyFragment.requireContext(), selectGameStrategyFragment.getTranslation().translate("Guest account"), selectGameStrategyFragment.getTranslation().translate("Are you sure you wish to play with an existing account? Once you have confirmed this action you will not be able to go back to your guest account!"), new ConfirmExistingAccountAction(selectGameStrategyFragment), selectGameStrategyFragment.getTranslation().translate("Confirm"), selectGameStrategyFragment.getTranslation().translate("Cancel"));
                    return;
                }
                selectGameStrategyFragment.getViewModel().startLogin();
                return;
            default:
                WriteNewMailFragment writeNewMailFragment = (WriteNewMailFragment) df;
                TextHelper mailViewModel = writeNewMailFragment.textHelper;
                TextHelperState textHelperState = new TextHelperState();
                mailViewModel.getClass();
                mailViewModel.state = textHelperState;
                writeNewMailFragment.watchMessageBody();
                return;
        }
    }
}
