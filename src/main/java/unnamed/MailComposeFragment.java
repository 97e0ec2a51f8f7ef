/*
 * Screen for writing a mail: it inflates the compose layout, sets translated labels, wires each
 * button to its own listener and observes the view model's state and events. While the fragment
 * exists, the window uses resize mode, and the earlier soft input mode is put back on destroy. The
 * binding lives only between onCreateView and onDestroyView, so methods that read it must run only
 * in that span.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;

public class MailComposeFragment extends ViewModelFragment {

    /**
     * Helper that hideKeyboard hands the message field to.
     */
    public final TextHelper mailViewModel = new TextHelper();

    /**
     * Window soft input mode seen in onCreate; null when there was no activity or window, and in
     * that case onDestroy leaves the mode alone.
     */
    public Integer savedSoftInputMode = null;

    public WriteBinding binding;

    /**
     * Reads binding, so it must not be called after onDestroyView has cleared it.
     */
    public final void hideKeyboard() {
        EditText messageInput = this.binding.compose.messageInput;
        this.mailViewModel.handleInput(messageInput);
    }

    /**
     * Hides the keyboard, then slides a PlayerContactSelectFragment into the fullscreen container,
     * passing id under key_player_contact_type; with no activity or no screen manager, nothing is
     * shown.
     */
    public final void openPlayerContacts(String id) {
        View view = this.rootView;
        if (view != null) {
            ViewHelper.hideKeyboard(view);
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_player_contact_type", id);
        PlayerContactSelectFragment playerContactSelectFragment = new PlayerContactSelectFragment();
        playerContactSelectFragment.setArguments(bundle);
        FragmentActivity hostActivity = getActivity();
        if (hostActivity != null) {
            ScreenManager screenManager = hostActivity.getScreenManager();
            if (screenManager != null) {
                ScreenTransaction transaction = StringBuilderUtils.beginTransaction(screenManager, air.com.soldelin.staemme.R.anim.slide_in_up, air.com.soldelin.staemme.R.anim.slide_out_down, 0, 0);
                transaction.add(air.com.soldelin.staemme.R.id.fullscreen_container, playerContactSelectFragment, "PlayerContactsForContextMenuFragment", 1);
                transaction.commit(false);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Activity activity = getActivity();
        Window window = activity != null ? activity.getWindow() : null;
        // Must be captured before the override below, otherwise onDestroy would restore the resize
        // mode instead of the earlier one.
        this.savedSoftInputMode = window != null ? Integer.valueOf(window.getAttributes().softInputMode) : null;
        Activity activity2 = getActivity();
        Window window2 = activity2 != null ? activity2.getWindow() : null;
        if (window2 != null) {
            // SOFT_INPUT_ADJUST_RESIZE while composing
            window2.setSoftInputMode(16);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        // binding is set here and cleared in onDestroyView; onViewCreated relies on it already
        // being set.
        this.binding = WriteBinding.inflate(layoutInflater, viewGroup);
        RelativeLayout relativeLayout = this.binding.root;
        relativeLayout.getClass();
        return relativeLayout;
    }

    @Override
    public final void onDestroyView() {
        // The keyboard is hidden while rootView still exists, before binding is dropped and super
        // tears the view down.
        View view = this.rootView;
        if (view != null) {
            ViewHelper.hideKeyboard(view);
        }
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new MailBackCallback is created on every resume and added only when the activity
        // exposes a back dispatcher.
        this.backCallback = new MailBackCallback(this);
        ListenerState activity = getActivity();
        OnBackPressedDispatcher actionTarget = activity != null ? activity.backDispatcher : null;
        if (actionTarget != null) {
            actionTarget.addCallback(this.backCallback);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        // Labels are fetched from the localizer each time the view is created, so they follow the
        // current translation.
        this.binding.header.backButton.setText(getLocalizer().translate("Back"));
        this.binding.header.titleView.setText(getLocalizer().translate("Write mail"));
        this.binding.header.sendButton.setText(getLocalizer().translate("Send"));
        this.binding.compose.recipientLabel.setText(getLocalizer().translate("Recipient:"));
        this.binding.compose.subjectLabel.setText(getLocalizer().translate("Subject:"));
        this.binding.contacts.addressBookButton.setText(getLocalizer().translate("Address book"));
        this.binding.contacts.friendsButton.setText(getLocalizer().translate("Friends"));
        this.binding.contacts.tribeButton.setText(getLocalizer().translate("Tribe"));
        // Observers are tied to the view lifecycle owner rather than the fragment, matching the
        // lifetime of binding.
        getViewModel().state.observe(getViewLifecycleOwner(), new FragmentStateObserver(4, this));
        getViewModel().events.observe(getViewLifecycleOwner(), new MailStateObserver(3, this));
        this.binding.header.backButton.setOnClickListener(new ClickAction(4, this));
        this.binding.header.sendButton.setOnClickListener(new SendMailClickListener(this));
        this.binding.compose.actionButton.setOnClickListener(new ActionClickListener(1, this));
        this.binding.compose.optionButton.setOnClickListener(new OptionClickListener(5, this));
        this.binding.compose.toggleButton.setOnClickListener(new ToggleClickListener(3, this));
        this.binding.compose.shortcutButton.setOnClickListener(new ShortcutClickListener(3, this));
        this.binding.compose.itemButton.setOnClickListener(new ItemClickListener(5, this));
        this.binding.compose.entryButton.setOnClickListener(new EntryClickListener(5, this));
        this.binding.compose.controlButton.setOnClickListener(new ControlClickListener(8, this));
        this.binding.compose.commandButton.setOnClickListener(new CommandClickListener(4, this));
        this.binding.compose.selectButton.setOnClickListener(new SelectClickListener(5, this));
        this.binding.contacts.addressBookButton.setOnClickListener(new ClickAction2(2, this));
        this.binding.contacts.friendsButton.setOnClickListener(new NavigationClickListener(4, this));
        this.binding.contacts.tribeButton.setOnClickListener(new MenuClickListener(2, this));
        // A non-empty key_write_new_mail_user_name argument pre-fills the recipient; a null or
        // empty string leaves the field as inflated.
        if (this.arguments != null) {
            String string = this.arguments.getString("key_write_new_mail_user_name");
            if (!TextUtils.isEmpty(string)) {
                this.binding.compose.recipientInput.setText(string);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Restores the mode saved in onCreate; nothing happens if none was saved or if the
        // activity or window is gone.
        Integer softInputMode = this.savedSoftInputMode;
        if (softInputMode != null) {
            int mode = softInputMode.intValue();
            Activity activity = getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.setSoftInputMode(mode);
                }
            }
        }
        super.onDestroy();
    }
}
