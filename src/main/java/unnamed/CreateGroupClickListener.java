/*
 * Dialog button handler that reads the field's text at click time and passes it to the fragment's
 * group view model as a new group name, then closes the dialog.
 */
package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.MailGroupFragment;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * "Create group" in the new-group dialog: creates a group with the typed name.
 */
public final class CreateGroupClickListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final MailGroupFragment fragment;

    public CreateGroupClickListener(EditText editText, MailGroupFragment fragment) {
        this.editText = editText;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The name is the raw field text, converted with toString.
        fragment.getGroupViewModel().addGroup(editText.getText().toString());
        dialog.dismiss();
    }
}
