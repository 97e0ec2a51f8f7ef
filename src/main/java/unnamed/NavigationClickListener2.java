/*
 * Handles a click for one of several screens, chosen by kind, with owner cast to the screen that
 * kind belongs to. Kind 0 opens the mail group list from AllMailsFragment. Kind 1 navigates from
 * AuthAccountFragment to market selection. Kind 2 backs out of a BuildingTextOwner. Kind 3 cancels
 * a dialog. Every other kind inserts a colour tag into a new mail. A kind that does not match its
 * owner fails on the cast.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.fragments.AuthAccountFragment;
import air.com.soldelin.staemme.game.mail.fragments.AllMailsFragment;
import air.com.soldelin.staemme.game.mail.fragments.MailGroupFragment;
import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;
import air.com.soldelin.staemme.game.village.GameVM;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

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
            case 0: {
                AllMailsFragment allMailsFragment = (AllMailsFragment) owner;
                // The mail group opens only if the fragment allows it and the current game data
                // says the player is logged in. Missing state counts as logged out.
                if (allMailsFragment.canOpenMailGroup()) {
                    GameVM.State value = allMailsFragment.getVillageModel().getStateLive().getValue();
                    VillageState data;
                    boolean isValid;
                    if (value != null && (data = value.getGameData().getData()) != null) {
                        isValid = data.loggedIn;
                    } else {
                        isValid = false;
                    }
                    if (isValid) {
                        Bundle bundle = new Bundle();
                        AllMailsBinding binding = allMailsFragment.binding;
                        // The current mail title text is passed on as the back label of the group
                        // screen.
                        bundle.putString("key_mail_group_back_label", binding.layoutAllMailsTopBar.tvMailTitle.getText().toString());
                        // Phones use the navigation graph. Other devices place MailGroupFragment
                        // in the fullscreen container with a slide-up enter animation, a
                        // slide-down exit animation and no pop animations.
                        if (allMailsFragment.isPhone()) {
                            NavHostFragment.findNavController(allMailsFragment).navigate(R.id.action_allMailsFragment_to_groups, bundle);
                        } else {
                            FragmentActivity activity = allMailsFragment.getActivity();
                            if (activity != null) {
                                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                                if (supportFragmentManager != null) {
                                    FragmentTransaction fragmentTransactionBeginSlideTransaction = supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0);
                                    Fragment mailGroupFragment = new MailGroupFragment();
                                    mailGroupFragment.setArguments(bundle);
                                    // replace removes whatever the container held before adding
                                    // the group screen under the tag "MailGroupFragment".
                                    fragmentTransactionBeginSlideTransaction.replace(R.id.fullscreen_container, mailGroupFragment, "MailGroupFragment");
                                    fragmentTransactionBeginSlideTransaction.commit();
                                }
                            }
                            // The divider visibility is set to 4 (View.INVISIBLE) on this path
                            // whether or not an activity was available for the transaction.
                            allMailsFragment.getPlayerModel().setDividerVisibility(4);
                        }
                    }
                }
                return;
            }
            case 1:
                NavHostFragment.findNavController((AuthAccountFragment) owner).navigate(R.id.action_authAccount_to_selectMarketFragment, null);
                return;
            case 2: {
                BuildingTextOwner registrationDialog = (BuildingTextOwner) owner;
                OnBackPressedCallbackBase backHandler = registrationDialog.backPressCallback;
                // A set back callback handles the click as a back press. Without one, the
                // navigation back stack is popped directly.
                if (backHandler == null) {
                    NavHostFragment.findNavController(registrationDialog).popBackStack();
                } else {
                    backHandler.handleOnBackPressed();
                }
                return;
            }
            case 3:
                ((android.content.DialogInterface) owner).cancel();
                return;
            // Any kind above 3 (the color button) installs the color tag before watchMessageBody
            // runs.
            default: {
                WriteNewMailFragment writeNewMailFragment = (WriteNewMailFragment) owner;
                TextHelper mailViewModel = writeNewMailFragment.textHelper;
                mailViewModel.setTag("[color=#ff0000]", "[/color]");
                writeNewMailFragment.watchMessageBody();
                return;
            }
        }
    }
}
