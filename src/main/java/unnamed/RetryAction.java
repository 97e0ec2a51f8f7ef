package unnamed;

import android.content.DialogInterface;

/** "Retry" of the store's offline dialog: the payment service connects again (as "Reconnect" does). */
public final class RetryAction implements DialogInterface.OnClickListener {
    public final StoreFragment fragment;

    public RetryAction(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new PaymentDialogClickListener(fragment).onClick(dialog, which);
    }
}
