/*
 * Dialog button listener whose type selects the action. Type 0 logs out through the account
 * fragment's navigator. Any other type dismisses the dialog and asks the game activity for the
 * notification permission.
 */
package unnamed;

import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.account.AccountFragment;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * Cast according to type: it must be an AccountFragment for 0 and a GameActivity otherwise.
     */
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                GameCallbacks gameCallbacks = ((AccountFragment) this.target).gameNavigator;
                if (gameCallbacks != null) {
                    gameCallbacks.logout();
                    return;
                } else {
                    // An unset navigator throws, with the property name in the message.
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    throw null;
                }
            default:
                GameActivity gameActivity = (GameActivity) this.target;
                int initialState = GameActivity.INITIAL_STATE;
                // The dialog is dismissed before the permission request is shown.
                dialogInterface.dismiss();
                // The permission result callback receives request code 1000 for this request.
                ActivityCompat.requestPermissions(gameActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1000);
                return;
        }
    }
}
