/*
 * Handles a send button on two screens, and kind picks which one. With kind 1, target is cast to
 * the forward-report screen; with any other kind, it is cast to the write-mail screen. Both paths
 * first hide the keyboard, then read text from the screen's binding, and end quietly if that
 * binding is null. The forward path also needs the report id argument and a session id, then calls
 * forwardReport on the report view model. The mail path checks all three fields, then calls
 * sendNewMail.
 */
package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;
import air.com.soldelin.staemme.game.reports.CategoryViewModel;
import air.com.soldelin.staemme.game.reports.ForwardReportFragment;
import air.com.soldelin.staemme.game.reports.ReportsFragment;
import air.com.soldelin.staemme.game.village.GameVM;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.text.StringsKt;

/**
 * "Send" button. kind 1: forwards the report (argument "report_id") to the typed player; kind 4:
 * sends the written mail (recipient, subject, text), or asks to fill all fields.
 */
public final class SendClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 1 forwards a report and every other value sends a mail. The
     * target must be the matching fragment type, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Fragment target;

    public SendClickListener(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Runs before any check, so the keyboard closes even when the click then sends nothing.
        ViewHelper.hideKeyboard(view);
        if (kind == 1) {
            ForwardReportFragment fragment = (ForwardReportFragment) target;
            FragmentForwardReportBinding binding = fragment.binding;
            Bundle args = fragment.getArguments();
            String reportId = args != null ? args.getString("report_id") : null;
            // With a null binding or a missing report id argument, nothing is sent and no message
            // is shown.
            if (binding == null || reportId == null) {
                return;
            }
            String playerName = binding.et.getText().toString();
            // Like the other report calls, the first value is the session id (the world the
            // report lives in).
            String sid = ReportsFragment.sidOf((GameVM) fragment.villageViewModel.getValue());
            // A blank name (empty or only whitespace, such as "  ") or a missing session id ends
            // the click without feedback, unlike the mail branch, which shows an error.
            if (StringsKt.isBlank(playerName) || sid == null) {
                return;
            }
            ((CategoryViewModel) fragment.reportViewModel.getValue()).forwardReport(sid, playerName, reportId);
            return;
        }
        WriteNewMailFragment fragment = (WriteNewMailFragment) target;
        WriteBinding binding = fragment.binding;
        if (binding == null) {
            return;
        }
        String recipient = binding.form.recipientInput.getText().toString();
        String subject = binding.form.subjectInput.getText().toString();
        String body = binding.form.messageBody.getText().toString();
        // Any blank field shows the fill-fields error instead of sending; a subject of "   "
        // counts as blank.
        if (StringsKt.isBlank(recipient) || StringsKt.isBlank(subject) || StringsKt.isBlank(body)) {
            fragment.showFillFieldsError();
            return;
        }
        // The arguments go in as subject, body, recipient, which is not the order the fields were
        // read.
        fragment.getPlayerModel().sendNewMail(subject, body, recipient);
    }
}
