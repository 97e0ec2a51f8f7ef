/*
 * Hosts the mail section's navigation screen by inflating frg_mail_nav and, on phones, registering
 * a MailNavBackCallback in the inherited disposable field. showMailStart returns to the first mail
 * screen in two ways. On tablets it removes whatever sits in fullscreen_container and posts a
 * ShowMailStartRunnable. On phones it pops the child NavHostFragment back to its start
 * destination. The view registers a divider observer only when its layout has a mailDivider view,
 * and each view creation marks "mail" as seen. onDestroy resets the MailVM list position, loading
 * flag and page index, so the next instance starts at page 0.
 */
package air.com.soldelin.staemme.game.mail.fragments;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import dagger.android.support.AndroidSupportInjection;
import unnamed.MailList;
import unnamed.MailVM;

import air.com.soldelin.staemme.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.collections.CollectionsKt;

import unnamed.MailDividerObserver;
import unnamed.MailNavBackCallback;
import unnamed.ShowMailStartRunnable;
import unnamed.ViewHelper;
import unnamed.VillageFragment;

public final class MailNavFragment extends VillageFragment {

    /**
     * The is_tablet resource picks the branch, so the same call behaves differently per device
     * configuration; both branches do nothing when the activity, view or nav host is absent.
     */
    public final void showMailStart() {
        if (getResources().getBoolean(R.bool.is_tablet)) {
            // On tablets the mail screens sit in the fullscreen overlay, which gets removed
            FragmentManager supportFragmentManager;
            FragmentActivity activity = getActivity();
            if (!(activity == null || (supportFragmentManager = activity.getSupportFragmentManager()) == null)) {
                // The enter and exit animations are slide_in_up and slide_out_down; the two zeros
                // turn off the pop animations.
                FragmentTransaction slideInUpAndOut = supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0);
                Fragment findFragmentById = requireActivity().getSupportFragmentManager().findFragmentById(R.id.fullscreen_container);
                if (findFragmentById != null) {
                    slideInUpAndOut.remove(findFragmentById);
                }
                // The transaction is committed even when no fragment was found, so it may be
                // empty; commit schedules it rather than running it at once.
                slideInUpAndOut.commit();
            }
            View view = getView();
            if (view != null) {
                // Posting puts the runnable on the view's message queue, so it runs later on the
                // UI thread, not inside this call; without a view nothing is scheduled.
                view.post(new ShowMailStartRunnable(this));
                return;
            }
            return;
        }
        // On phones the navigation stack is popped back to its start destination
        List fragments = getChildFragmentManager().getFragments();
        // lastOrNull gives null for an empty child list, and any last child that is not a
        // NavHostFragment is also turned into null, so the phone branch then does nothing.
        Object last = CollectionsKt.lastOrNull(fragments);
        if (!(last instanceof NavHostFragment)) {
            last = null;
        }
        NavHostFragment navHostFragment = (NavHostFragment) last;
        if (navHostFragment != null) {
            NavController navController = navHostFragment.getNavController();
            // With inclusive false the start destination stays on the stack and every destination
            // above it is popped; the boolean result is ignored.
            navController.popBackStack(navController.getGraph().getStartDestination(), false);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Injection runs before super.onCreate so the injected members are set before the base
        // onCreate uses them.
        AndroidSupportInjection.inject(this);
        super.onCreate(bundle);
        // Only phones register MailNavBackCallback. It is kept in disposable and is added only when
        // both the activity and its dispatcher exist.
        if (isPhone()) {
            this.disposable = new MailNavBackCallback(this, 1);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                OnBackPressedDispatcher backDispatcher = activity.getOnBackPressedDispatcher();
                if (backDispatcher != null) {
                    OnBackPressedCallback disposable = this.disposable;
                    backDispatcher.addCallback(disposable);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.frg_mail_nav, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        MailVM viewModel = getPlayerModel();
        MailList mailListState = viewModel.mailList;
        // Together with the next two lines this returns the list to position 0, not loading and
        // page 0, so a new mail screen does not reopen at the old page.
        mailListState.selectedPosition = 0;
        mailListState.loading = false;
        viewModel.pageIndex = 0;
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        getVillageModel();
        // Only layouts that contain a mailDivider view get the observer; binding it to the view
        // lifecycle drops it when the view is destroyed and avoids duplicates when the view is
        // recreated.
        if (view.findViewById(R.id.mailDivider) != null) {
            getPlayerModel().mailDividerEvent.observe(getViewLifecycleOwner(), new MailDividerObserver(1, this));
        }
        getVillageModel().markSeen("mail");
    }

    @Override
    public final void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        // onHiddenChanged passes true when hiding, so the keyboard is hidden only when the
        // fragment becomes shown again and still has a view.
        if (!z) {
            View view = getView();
            if (view != null) {
                ViewHelper.hideKeyboard(view);
            }
        }
    }
}
