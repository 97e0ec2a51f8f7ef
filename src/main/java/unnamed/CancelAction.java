package unnamed;

import android.content.DialogInterface;

/** "Cancel" of the store's offline dialog: the dialog closes and the store with it (as the back key does). */
public final class CancelAction implements DialogInterface.OnClickListener {
    public final StoreFragment fragment;

    public CancelAction(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.backPressedCallback.handleOnBackPressed();
    }
}
