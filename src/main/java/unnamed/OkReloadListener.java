package unnamed;

import android.content.DialogInterface;

/** "Ok" after a successful purchase (kind 1, StoreFragment): the dialog closes and the shop page reloads with the new points. */
public final class OkReloadListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final StoreFragment fragment;

    public OkReloadListener(int kind, StoreFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FragmentStoreBinding binding = fragment.binding;
        if (binding != null) {
            binding.webview.reload();
        }
    }
}
