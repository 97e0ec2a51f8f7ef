package unnamed;

import android.content.DialogInterface;

/**
 * "Cancel" in a confirmation prompt: only closes the prompt.
 */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
