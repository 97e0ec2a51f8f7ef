package air.com.soldelin.staemme.game.mail.fragments;

import androidx.fragment.app.FragmentActivity;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import unnamed.DialogUtils;
import unnamed.ReplayMailClickListener;
import unnamed.ReplayStateObserver;
import unnamed.ReplySendClickListener;
import unnamed.WriteBinding;

/**
 * Reuses the write-mail screen for replies: it keeps the base setup and hides attachments,
 * signature and the address bar. It then fills the recipient and subject from the arguments and
 * locks both fields. It also swaps in its own send listener and success dialog listener.
 */
public final class ReplayMailFragment extends WriteNewMailFragment {
    /**
     * Shows the same translated success text as the base class, but the Okay button is wired to a
     * ReplayMailClickListener.
     */
    @Override
    public final void showSendSuccess() {
        String translate = getTranslations().translate("Sending message was successful");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DialogUtils.showAlert(activity, "", translate, new ReplayMailClickListener(this), getTranslations().translate("Okay"));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The base onViewCreated sets texts and listeners and calls setupSendButton, which
        // dispatches to this class's override, so the send button gets ReplySendClickListener.
        super.onViewCreated(view, bundle);
        WriteBinding writeBinding = this.binding;
        writeBinding.form.attachmentsLabel.setVisibility(View.GONE);
        writeBinding = this.binding;
        writeBinding.form.attachmentsList.setVisibility(View.GONE);
        writeBinding = this.binding;
        writeBinding.form.signatureLabel.setVisibility(View.GONE);
        writeBinding = this.binding;
        writeBinding.form.signatureView.setVisibility(View.GONE);
        writeBinding = this.binding;
        // INVISIBLE rather than GONE keeps the address bar's space in the layout.
        writeBinding.addressBar.addressBarLayout.setVisibility(View.INVISIBLE);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // getString returns null when a key is missing, and a null passed to setText shows
            // empty text.
            String string = arguments.getString("key_detail_mail_to");
            String string2 = arguments.getString("key_detail_mail_subject");
            writeBinding = this.binding;
            writeBinding.form.recipientInput.setText(string);
            writeBinding = this.binding;
            writeBinding.form.subjectInput.setText(string2);
        }
        writeBinding = this.binding;
        // The fields are locked even when no arguments were passed, so the user cannot change
        // recipient or subject.
        writeBinding.form.recipientInput.setEnabled(false);
        writeBinding = this.binding;
        writeBinding.form.subjectInput.setEnabled(false);
        writeBinding = this.binding;
        writeBinding.buttonBar.titleView.setText(getTranslations().translate("Reply to mail"));
        // The base class already observes stateEvents with a ResultHandler; this adds a second
        // observer, so both receive each event.
        getPlayerModel().stateEvents.observe(getViewLifecycleOwner(), new ReplayStateObserver(1, this));
    }

    @Override
    public final void setupSendButton() {
        WriteBinding writeBinding = this.binding;
        writeBinding.buttonBar.sendButton.setOnClickListener(new ReplySendClickListener(1, this));
    }
}
