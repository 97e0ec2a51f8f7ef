package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.ReplayMailFragment;

import android.os.Bundle;
import android.view.View;

import kotlin.text.StringsKt;

/**
 * kind 1: the reply form's "Send" replies to the mail (argument key_detail_mail_id) with the typed
 * text, or asks to fill all fields.
 */
public final class ReplySendClickListener implements View.OnClickListener {
    public final int kind;
    public final ReplayMailFragment fragment;

    public ReplySendClickListener(int kind, ReplayMailFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ViewHelper.hideKeyboard(view);
        WriteBinding binding = fragment.binding;
        Bundle args = fragment.getArguments();
        if (binding == null || args == null) {
            return;
        }
        String body = binding.form.messageBody.getText().toString();
        if (StringsKt.isBlank(body)) {
            fragment.showFillFieldsError();
            return;
        }
        fragment.getPlayerModel().replyMail(args.getInt("key_detail_mail_id"), body);
    }
}
