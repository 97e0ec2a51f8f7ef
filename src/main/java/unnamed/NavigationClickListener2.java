package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.fragments.AuthAccountFragment;
import air.com.soldelin.staemme.game.mail.fragments.AllMailsFragment;
import air.com.soldelin.staemme.game.mail.fragments.MailGroupFragment;
import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;
import air.com.soldelin.staemme.game.village.GameVM;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

/**
 * One click listener serves several screens. The kind picks the action, and owner is cast to that
 * screen.
 */
public final class NavigationClickListener2 implements View.OnClickListener {
    public final int kind;
    public final View.OnCreateContextMenuListener owner;

    public NavigationClickListener2(View.OnCreateContextMenuListener listener, int i) {
        this.kind = i;
        this.owner = listener;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        View.OnCreateContextMenuListener owner = this.owner;
        switch (kind) {
            // Opens mail groups only when the fragment allows it and the village data is valid.
            // Missing state or data counts as invalid.
            case 0: {
                AllMailsFragment allMailsFragment = (AllMailsFragment) owner;
                if (allMailsFragment.canOpenMailGroup()) {
                    GameVM.VillageState value = allMailsFragment.getVillageViewModel().stateLiveData.getValue();
                    VillageData data;
                    boolean isValid;
                    if (value != null && (data = value.dataHolder.getData()) != null) {
                        isValid = data.isValid;
                    } else {
                        isValid = false;
                    }
                    if (isValid) {
                        Bundle bundle = new Bundle();
                        AllMailsBinding binding = allMailsFragment.binding;
                        // Passes the current back label along so the group screen can show it.
                        bundle.putString("key_mail_group_back_label", binding.header.backLabel.getText().toString());
                        // Tablets navigate through the navigation graph. Phones build a slide-up
                        // replacement into the fullscreen container, and navigate(4) runs even
                        // when no activity or fragment manager is available.
                        if (allMailsFragment.isTablet()) {
                            NavigationUtils.navigate(NavHostFragment.findNavController(allMailsFragment), R.id.action_allMailsFragment_to_groups, bundle, 12);
                        } else {
                            FragmentActivity activity = allMailsFragment.getActivity();
                            if (activity != null) {
                                ScreenManager supportFragmentManager = activity.getSupportFragmentManager();
                                if (supportFragmentManager != null) {
                                    ScreenTransaction fragmentTransactionBeginSlideTransaction = StringBuilderUtils.beginSlideTransaction(supportFragmentManager, R.anim.slide_in_up, R.anim.slide_out_down, 0, 0);
                                    Fragment mailGroupFragment = new MailGroupFragment();
                                    mailGroupFragment.setArguments(bundle);
                                    fragmentTransactionBeginSlideTransaction.replace(R.id.fullscreen_container, mailGroupFragment, "MailGroupFragment");
                                    fragmentTransactionBeginSlideTransaction.setReorderingAllowed(false);
                                }
                            }
                            allMailsFragment.getNavigator().navigate(4);
                        }
                    }
                }
                return;
            }
            // Opens market selection from the account screen.
            case 1:
                NavigationUtils.navigate(NavHostFragment.findNavController((AuthAccountFragment) owner), R.id.action_authAccount_to_selectMarketFragment, null, 14);
                return;
            // Uses the dialog's own back handler when one is set; otherwise falls back to the nav
            // controller.
            case 2: {
                RegistrationDialog registrationDialog = (RegistrationDialog) owner;
                OnBackPressedCallback backHandler = registrationDialog.backPressCallback;
                if (backHandler == null) {
                    NavHostFragment.findNavController(registrationDialog).h();
                } else {
                    backHandler.handle();
                }
                return;
            }
            case 3:
                ((CancelableAction) owner).cancel();
                return;
            // Any kind above 3 installs a fresh input helper before watchMessageBody runs.
            default: {
                WriteNewMailFragment writeNewMailFragment = (WriteNewMailFragment) owner;
                MailVM mailViewModel = writeNewMailFragment.textHelper;
                MailInputHelper inputHelper = new MailInputHelper();
                mailViewModel.helper = inputHelper;
                writeNewMailFragment.watchMessageBody();
                return;
            }
        }
    }
}
