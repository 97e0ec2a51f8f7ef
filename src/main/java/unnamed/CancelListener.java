package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button that only closes the dialog.
 */
public class CancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
