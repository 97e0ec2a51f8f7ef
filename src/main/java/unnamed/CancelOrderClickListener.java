/*
 * Pressing the dialog button hands the captured order id to launchCancel together with the
 * recruitment screen's village view model.
 */
package unnamed;

import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentActionsKt;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment;

import android.content.DialogInterface;

/**
 * "Cancel order" of the recruitment cancel dialog: the order is cancelled on the server.
 */
public final class CancelOrderClickListener implements DialogInterface.OnClickListener {
    public final RecruitmentFragment fragment;
    public final String orderId;

    public CancelOrderClickListener(RecruitmentFragment fragment, String orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The completion callback only returns Unit, so no extra work follows the cancel from this
        // click.
        RecruitmentActionsKt.launchCancel(fragment.getVillageViewModel(), orderId, () -> kotlin.Unit.INSTANCE);
    }
}
