/*
 * Dismisses the dialog whenever any of its buttons fires this listener; the button index is never
 * read, so every button behaves the same way.
 */
package unnamed;

import android.content.DialogInterface;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public ConfirmDialogClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
