/*
 * Builds and runs the "Forward mail" screen. onCreateView binds the layout into a ForwardBinding
 * held in binding, onViewCreated fills its labels with translated text and attaches the click
 * listeners and the player-model observers, and onDestroyView drops the binding again. onStart
 * registers a back-press callback with the host activity, using a different class on tablets than
 * on phones, and stores it in the inherited disposable field. openPlayerContacts and showError
 * serve the rest of the screen: the first opens the contacts picker, by navigation on phones and
 * by a fragment transaction on tablets, and the second shows a translated error alert.
 */
package air.com.soldelin.staemme.game.mail.fragments;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import air.com.soldelin.staemme.R;

import android.os.Bundle;

import dagger.android.support.AndroidSupportInjection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.NavHostFragment;

import unnamed.InsetsListener;
import unnamed.VillageFragment;

import java.util.WeakHashMap;

import unnamed.ForwardToBarBinding;
import unnamed.DialogUtils;
import unnamed.CrashReportEnqueueCallback;
import unnamed.ClickDispatcher;
import unnamed.CloseClickListener;
import unnamed.ForwardStateObserver;
import unnamed.AddressBookClickListener;
import unnamed.FriendsClickListener;
import unnamed.TribeClickListener;
import unnamed.MailRecipientCallback;
import unnamed.ErrorDialogOkListener;
import unnamed.ForwardToBackCallback;
import unnamed.ForwardToBackPressCallback;
import unnamed.SelectFromBinding;
import unnamed.ProgressViewHolder;
import unnamed.ViewHelper;
import unnamed.ForwardBinding;

public final class ForwardToFragment extends VillageFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected members are set before any later
        // lifecycle method runs.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }
    /**
     * Holds the views of the current view hierarchy; it is set in onCreateView and set back to
     * null in onDestroyView, so it is only usable between those two calls.
     */
    public ForwardBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frg_forward_to, container, false);
        // i holds the ID of the top-level view being looked up, so the single failure line at the
        // end of the method names whichever one was not found; for example, a missing
        // layout_progress leaves i at R.id.layout_progress.
        int i = R.id.edtForwardTo;
        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.edtForwardTo);
        if (editText != null) {
            i = R.id.layout_forward_to;
            View find = ViewBindings.findChildViewById(inflate, R.id.layout_forward_to);
            if (find != null) {
                // The three toolbar views are searched inside the layout_forward_to child, not the
                // root, so their failures are reported right here with i2 and the child's
                // resources instead of falling through to the end.
                int i2 = R.id.tvForwardMailTitle;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(find, R.id.tvForwardMailTitle);
                if (appCompatTextView == null) {
                    CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(find.getResources().getResourceName(i2)));
                    return null;
                }
                i2 = R.id.tvForwardToAction;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(find, R.id.tvForwardToAction);
                if (appCompatTextView2 == null) {
                    CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(find.getResources().getResourceName(i2)));
                    return null;
                }
                i2 = R.id.tvForwardToClose;
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(find, R.id.tvForwardToClose);
                if (appCompatTextView3 == null) {
                    CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(find.getResources().getResourceName(i2)));
                    return null;
                }
                ConstraintLayout constraintLayout = (ConstraintLayout) find;
                ForwardToBarBinding forwardToBarBinding = new ForwardToBarBinding(appCompatTextView, appCompatTextView2, appCompatTextView3);
                i = R.id.layout_progress;
                View find2 = ViewBindings.findChildViewById(inflate, R.id.layout_progress);
                if (find2 != null) {
                    FrameLayout frameLayout = (FrameLayout) find2;
                    ProgressViewHolder progressViewHolder = new ProgressViewHolder(frameLayout);
                    i = R.id.layout_write_new_email_select_from;
                    View find3 = ViewBindings.findChildViewById(inflate, R.id.layout_write_new_email_select_from);
                    if (find3 != null) {
                        SelectFromBinding selectFromBinding = SelectFromBinding.bind(find3);
                        i = R.id.llForwardToContainer;
                        // The container is only checked for presence; it is not stored in the
                        // binding.
                        if ((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llForwardToContainer) != null) {
                            // The inflated root itself is the LinearLayout that becomes
                            // binding.root and receives the window-insets listener.
                            LinearLayout linearLayout2 = (LinearLayout) inflate;
                            i = R.id.tvForwardTo;
                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvForwardTo);
                            if (appCompatTextView4 != null) {
                                this.binding = new ForwardBinding(linearLayout2, editText, forwardToBarBinding, progressViewHolder, selectFromBinding, appCompatTextView4);
                                InsetsListener insetsListener = new InsetsListener(3, this);
                                ViewCompat.setOnApplyWindowInsetsListener(linearLayout2, insetsListener);
                                ForwardBinding forwardBinding = this.binding;
                                LinearLayout root = forwardBinding.root;
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any top-level lookup fails; i names the view that was missing.
        CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed views; code that reads binding after this
        // point sees null.
        this.binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Exactly one of the two blocks runs, chosen by the is_tablet resource: phones get a
        // ForwardToBackCallback, tablets a ForwardToBackPressCallback. Each onStart creates a new
        // callback and overwrites disposable before registering it.
        if (!getResources().getBoolean(R.bool.is_tablet)) {
            this.disposable = new ForwardToBackCallback(this);
            FragmentActivity hostActivity = getActivity();
            // With no host activity the callback is still created and stored, but it is never
            // registered.
            if (hostActivity != null) {
                OnBackPressedDispatcher onBackPressedDispatcher = hostActivity.getOnBackPressedDispatcher();
                if (onBackPressedDispatcher != null) {
                    OnBackPressedCallback onBackPressedCallbackBase = this.disposable;
                    onBackPressedDispatcher.addCallback(onBackPressedCallbackBase);
                }
            }
        }
        if (getResources().getBoolean(R.bool.is_tablet)) {
            this.disposable = new ForwardToBackPressCallback(this);
            FragmentActivity hostActivity2 = getActivity();
            if (hostActivity2 != null) {
                OnBackPressedDispatcher onBackPressedDispatcher2 = hostActivity2.getOnBackPressedDispatcher();
                if (onBackPressedDispatcher2 != null) {
                    OnBackPressedCallback onBackPressedCallbackBase2 = this.disposable;
                    onBackPressedDispatcher2.addCallback(onBackPressedCallbackBase2);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Depends on onCreateView having set binding; every label below takes its text from the
        // translation lookup rather than from layout resources.
        ForwardBinding forwardBinding = this.binding;
        forwardBinding.barBinding.titleView.setText(getTranslations().translate("Forward mail"));
        ForwardBinding forwardBinding2 = this.binding;
        forwardBinding2.barBinding.closeView.setText(getTranslations().translate("Close"));
        ForwardBinding forwardBinding3 = this.binding;
        forwardBinding3.barBinding.actionView.setText(getTranslations().translate("Send"));
        ForwardBinding forwardBinding4 = this.binding;
        forwardBinding4.forwardToLabel.setText(getTranslations().translate("Forward to:"));
        ForwardBinding forwardBinding5 = this.binding;
        forwardBinding5.selectFromBinding.addressBookButton.setText(getTranslations().translate("Address book"));
        ForwardBinding forwardBinding6 = this.binding;
        forwardBinding6.selectFromBinding.friendsButton.setText(getTranslations().translate("Friends"));
        ForwardBinding forwardBinding7 = this.binding;
        forwardBinding7.selectFromBinding.tribeButton.setText(getTranslations().translate("Tribe"));
        ForwardBinding forwardBinding8 = this.binding;
        forwardBinding8.barBinding.actionView.setOnClickListener(new ClickDispatcher(0, this));
        ForwardBinding forwardBinding9 = this.binding;
        forwardBinding9.barBinding.closeView.setOnClickListener(new CloseClickListener(0, this));
        ForwardBinding forwardBinding10 = this.binding;
        forwardBinding10.selectFromBinding.addressBookButton.setOnClickListener(new AddressBookClickListener(0, this));
        ForwardBinding forwardBinding11 = this.binding;
        forwardBinding11.selectFromBinding.friendsButton.setOnClickListener(new FriendsClickListener(0, this));
        ForwardBinding forwardBinding12 = this.binding;
        forwardBinding12.selectFromBinding.tribeButton.setOnClickListener(new TribeClickListener(0, this));
        // Both observers use the view lifecycle owner, so they stop receiving events when the view
        // is destroyed, the same moment binding becomes null.
        getPlayerModel().stateEvents.observe(getViewLifecycleOwner(), new ForwardStateObserver(this));
        getPlayerModel().recipientEvents.observe(getViewLifecycleOwner(), new MailRecipientCallback(0, this));
    }

    public final void openPlayerContacts(String args) {
        // The keyboard is hidden first so it does not stay open over the contacts picker.
        View view = getView();
        if (view != null) {
            ViewHelper.hideKeyboard(view);
        }
        // Phones reach the picker through the navigation graph action, passing the contact type
        // under key_player_contact_type; tablets skip navigation and place a new
        // PlayerContactsFragment with the same argument in fullscreen_container.
        if (!getResources().getBoolean(R.bool.is_tablet)) {
            Bundle bundle = new Bundle();
            bundle.putString("key_player_contact_type", args);
            NavHostFragment.findNavController(this).navigate(R.id.action_open_playerContactsFragment, bundle);
            return;
        }
        Bundle bundle2 = new Bundle();
        bundle2.putString("key_player_contact_type", args);
        PlayerContactsFragment playerContactsFragment = new PlayerContactsFragment();
        playerContactsFragment.setArguments(bundle2);
        FragmentActivity hostActivity = getActivity();
        if (hostActivity != null) {
            FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                // The slide animations play when the picker enters and the current content leaves;
                // the two pop animations are 0, so none is set for popping.
                FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0);
                // replace removes whatever fragment was in fullscreen_container; the tag lets the
                // picker be found later with findFragmentByTag.
                transaction.replace(R.id.fullscreen_container, playerContactsFragment, "PlayerContactsFragment");
                transaction.commit();
            }
        }
    }

    public final void showError(String args) {
        // The title and the button text are translated while args is shown as given; without a
        // host activity no alert is shown.
        String strTranslate = getTranslations().translate("Error");
        FragmentActivity hostActivity = getActivity();
        if (hostActivity != null) {
            DialogUtils.showAlert(hostActivity, strTranslate, args, new ErrorDialogOkListener(this), getTranslations().translate("Okay"));
        }
    }
}
