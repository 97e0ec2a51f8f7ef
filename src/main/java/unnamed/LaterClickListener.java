package unnamed;

import android.content.DialogInterface;

/**
 * "Later" after a flexible update was downloaded: closes the prompt.
 */
public final class LaterClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
