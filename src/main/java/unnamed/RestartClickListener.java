package unnamed;

import android.content.DialogInterface;

/**
 * "Restart" after a flexible update was downloaded: installs it.
 */
public final class RestartClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUpdates.appUpdateManager.completeUpdate();
    }
}
