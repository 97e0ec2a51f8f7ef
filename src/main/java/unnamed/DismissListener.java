package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button that only closes the dialog (kind tells the screens apart; all close).
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
