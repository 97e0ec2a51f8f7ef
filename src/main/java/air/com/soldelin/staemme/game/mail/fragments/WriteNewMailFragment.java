/*
 * Implements the compose-mail screen. onCreate saves the window's soft input mode and switches it
 * to resize, and onDestroy restores the saved mode. onViewCreated localizes the labels and
 * observes MailVM stateEvents and recipientEvents. It also wires the formatting and address-book
 * buttons, calls the overridable setupSendButton and fills the recipient from the arguments.
 * onStart registers one back callback, and openPlayerContacts opens the contact picker as a tablet
 * overlay or a phone navigation destination. ReplayMailFragment extends it by overriding
 * setupSendButton and showSendSuccess.
 */
package air.com.soldelin.staemme.game.mail.fragments;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import air.com.soldelin.staemme.R;

import android.app.Activity;
import android.os.Bundle;

import dagger.android.support.AndroidSupportInjection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.navigation.fragment.NavHostFragment;

import unnamed.AddressBookClickListener;
import unnamed.BackClickListener;
import unnamed.BoldClickListener;
import unnamed.ClickAction;
import unnamed.ClickDispatcher;
import unnamed.ClickHandler2;
import unnamed.ClickRouter;
import unnamed.DialogClickListener3;
import unnamed.DialogUtils;
import unnamed.FriendsClickListener;
import unnamed.ImageClickListener;
import unnamed.ItalicClickListener;
import unnamed.LinkClickListener;
import unnamed.VillageFragment;
import unnamed.MailRecipientCallback;
import unnamed.NavigationClickListener2;
import unnamed.ResultHandler;
import unnamed.SendClickListener;
import unnamed.TextHelper;
import unnamed.TouchInterceptGuard;
import unnamed.TribeClickListener;
import unnamed.ViewHelper;
import unnamed.WriteBinding;
import unnamed.WriteNewMailBackCallback;
import unnamed.WriteNewMailPhoneBackCallback;

public class WriteNewMailFragment extends VillageFragment {
    /**
     * Stays null when there was no activity or window in onCreate; onDestroy then restores
     * nothing.
     */
    public Integer savedSoftInputMode;
    /**
     * Valid only between onCreateView and onDestroyView; methods that read it, such as
     * watchMessageBody and setupSendButton, must run inside that window.
     */
    public WriteBinding binding;
    public final TextHelper textHelper = new TextHelper();

    public final void watchMessageBody() {
        WriteBinding writeBinding = this.binding;
        EditText editText = writeBinding.form.messageBody;
        this.textHelper.watch(editText);
    }

    /**
     * The dialog is shown only while attached to an activity; without one the error is silently
     * dropped.
     */
    public final void showFillFieldsError() {
        String translate = getTranslations().translate("Error");
        String translate2 = getTranslations().translate("Please fill out all the fields.");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DialogUtils.showAlertFromContext(activity, translate, translate2, getTranslations().translate("Okay"));
        }
    }

    /**
     * Not final so ReplayMailFragment can wire a different Okay listener; the empty string is the
     * dialog title.
     */
    public void showSendSuccess() {
        String translate = getTranslations().translate("Sending message was successful");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DialogUtils.showAlert(activity, "", translate, new DialogClickListener3(this, 1), getTranslations().translate("Okay"));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AndroidSupportInjection.inject(this);
        super.onCreate(bundle);
        // Remember the current soft input mode, then let the window resize for the keyboard
        Activity activity = getActivity();
        Window window;
        // The current mode is read before it is changed so onDestroy can put it back.
        Integer valueOf = (activity == null || (window = activity.getWindow()) == null) ? null : Integer.valueOf(window.getAttributes().softInputMode);
        this.savedSoftInputMode = valueOf;
        activity = getActivity();
        if (activity != null) {
            Window window2 = activity.getWindow();
            if (window2 != null) {
                // 16 is WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE.
                window2.setSoftInputMode(16);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = WriteBinding.inflate(layoutInflater, viewGroup);
        WriteBinding writeBinding = this.binding;
        RelativeLayout relativeLayout = writeBinding.rootView;
        return relativeLayout;
    }

    @Override
    public final void onDestroy() {
        // Restore the soft input mode saved in onCreate
        Number number = this.savedSoftInputMode;
        if (number != null) {
            int intValue = number.intValue();
            Activity activity = getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.setSoftInputMode(intValue);
                }
            }
        }
        // The window is restored before super.onDestroy, while getActivity can still return the
        // activity.
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        View view = getView();
        if (view != null) {
            // The keyboard is hidden while the view still exists; binding is cleared afterwards
            // and super.onDestroyView runs last.
            ViewHelper.hideKeyboard(view);
        }
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Exactly one back callback is registered per start: the phone variant (a navigation
        // destination) or the tablet variant, which also closes it over the tabs (fullscreen_container).
        if (!getResources().getBoolean(R.bool.is_tablet) && getId() != R.id.fullscreen_container) {
            this.disposable = new WriteNewMailPhoneBackCallback(this);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                OnBackPressedDispatcher backDispatcher = activity.getOnBackPressedDispatcher();
                if (backDispatcher != null) {
                    OnBackPressedCallback disposable = this.disposable;
                    backDispatcher.addCallback(disposable);
                }
            }
        }
        // Example: on a phone where this fragment was added to fullscreen_container, is_tablet is
        // false but the id matches. The first test fails and this one passes, so the tablet-style
        // callback is used.
        if (getResources().getBoolean(R.bool.is_tablet) || getId() == R.id.fullscreen_container) {
            this.disposable = new WriteNewMailBackCallback(this);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                OnBackPressedDispatcher backDispatcher = activity.getOnBackPressedDispatcher();
                if (backDispatcher != null) {
                    OnBackPressedCallback disposable2 = this.disposable;
                    backDispatcher.addCallback(disposable2);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        WriteBinding writeBinding = this.binding;
        writeBinding.buttonBar.backButton.setText(getTranslations().translate("Back"));
        writeBinding = this.binding;
        writeBinding.buttonBar.titleView.setText(getTranslations().translate("Write mail"));
        writeBinding = this.binding;
        writeBinding.buttonBar.sendButton.setText(getTranslations().translate("Send"));
        writeBinding = this.binding;
        writeBinding.form.recipientLabel.setText(getTranslations().translate("Recipient:"));
        writeBinding = this.binding;
        writeBinding.form.subjectLabel.setText(getTranslations().translate("Subject:"));
        writeBinding = this.binding;
        writeBinding.addressBar.addressBookButton.setText(getTranslations().translate("Address book"));
        writeBinding = this.binding;
        writeBinding.addressBar.friendsButton.setText(getTranslations().translate("Friends"));
        writeBinding = this.binding;
        writeBinding.addressBar.tribeButton.setText(getTranslations().translate("Tribe"));
        writeBinding = this.binding;
        writeBinding.form.messageBody.setOnTouchListener(new TouchInterceptGuard());
        // Both observers are bound to the view lifecycle, so they stop with the view and are added
        // fresh each time it is recreated.
        getPlayerModel().stateEvents.observe(getViewLifecycleOwner(), new ResultHandler(3, this));
        getPlayerModel().recipientEvents.observe(getViewLifecycleOwner(), new MailRecipientCallback(2, this));
        writeBinding = this.binding;
        writeBinding.buttonBar.backButton.setOnClickListener(new BackClickListener(1, this));
        // setupSendButton is overridable and runs after binding is set, letting subclasses install
        // their own send listener.
        setupSendButton();
        writeBinding = this.binding;
        writeBinding.form.boldButton.setOnClickListener(new BoldClickListener(2, this));
        writeBinding = this.binding;
        writeBinding.form.italicButton.setOnClickListener(new ItalicClickListener(3, this));
        writeBinding = this.binding;
        writeBinding.form.linkButton.setOnClickListener(new LinkClickListener(2, this));
        writeBinding = this.binding;
        writeBinding.form.colorButton.setOnClickListener(new NavigationClickListener2(this, 4));
        writeBinding = this.binding;
        writeBinding.form.quoteButton.setOnClickListener(new ClickHandler2(6, this));
        writeBinding = this.binding;
        writeBinding.form.underlineButton.setOnClickListener(new ClickAction(5, this));
        writeBinding = this.binding;
        writeBinding.form.sizeButton.setOnClickListener(new ClickRouter(3, this));
        writeBinding = this.binding;
        writeBinding.form.addRecipientButton.setOnClickListener(new ClickDispatcher(3, this));
        writeBinding = this.binding;
        writeBinding.form.imageButton.setOnClickListener(new ImageClickListener(4, this));
        writeBinding = this.binding;
        writeBinding.addressBar.addressBookButton.setOnClickListener(new AddressBookClickListener(2, this));
        writeBinding = this.binding;
        writeBinding.addressBar.friendsButton.setOnClickListener(new FriendsClickListener(3, this));
        writeBinding = this.binding;
        writeBinding.addressBar.tribeButton.setOnClickListener(new TribeClickListener(1, this));
        // A recipient handed over by the caller (a player's "write mail" link) is filled in.
        Bundle args = getArguments();
        // A missing bundle or key yields null, and an empty name is skipped, so the recipient
        // field keeps its existing text in both cases.
        String userName = args != null ? args.getString("key_write_new_mail_user_name") : null;
        if (userName != null && userName.length() > 0) {
            this.binding.form.recipientInput.setText(userName);
        }
    }

    /**
     * The given type is passed on under key_player_contact_type, and the keyboard is hidden first
     * so it does not cover the picker.
     */
    public final void openPlayerContacts(String str) {
        View view = getView();
        if (view != null) {
            ViewHelper.hideKeyboard(view);
        }
        Bundle bundle;
        if (getResources().getBoolean(R.bool.is_tablet)) {
            // Tablets show the contacts as a fullscreen overlay
            bundle = new Bundle();
            bundle.putString("key_player_contact_type", str);
            Fragment newInstance = new PlayerContactsFragment();
            newInstance.setArguments(bundle);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    FragmentTransaction beginStandardTransaction = supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0);
                    // The picker is added on top of whatever is in fullscreen_container, under the
                    // tag "PlayerContactsFragment", and the transaction is not added to the back
                    // stack.
                    beginStandardTransaction.add(R.id.fullscreen_container, newInstance, "PlayerContactsFragment");
                    beginStandardTransaction.commit();
                }
            }
            return;
        }
        bundle = new Bundle();
        bundle.putString("key_player_contact_type", str);
        // findNavController throws IllegalStateException when the fragment is not inside a
        // navigation host, so the phone path depends on this screen being a navigation
        // destination.
        NavHostFragment.findNavController(this).navigate(R.id.action_open_playerContactsFragment, bundle);
    }

    /**
     * The default listener is SendClickListener; ReplayMailFragment overrides this to install its
     * reply listener.
     */
    public void setupSendButton() {
        WriteBinding writeBinding = this.binding;
        writeBinding.buttonBar.sendButton.setOnClickListener(new SendClickListener(4, this));
    }
}
