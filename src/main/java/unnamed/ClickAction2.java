package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * A button listener chosen by kind. Kind 1 (a view click) is the welcome banner's "Later": the
 * banner closes. No dialog-button kind has a job left: kind 0 sent the headquarters screen to the
 * village overview after a dialog (the headquarters' dialogs now use their own listeners,
 * PurchaseMoreClickListener and ConstructPremiumClickListener), and the default branch was the
 * Facebook login button's logout confirmation, a library lambda merged into this class (the
 * library holds it).
 */
public final class ClickAction2 implements DialogInterface.OnClickListener, View.OnClickListener {

    public final int kind;
    public final Object payload;

    public ClickAction2(int kind, Object data) {
        this.kind = kind;
        this.payload = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            ((WelcomeBannerDialog) payload).dismiss();
        }
    }
}
