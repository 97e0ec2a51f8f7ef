/*
 * Dialog button listener that dismisses the dialog on any click, whatever button index is passed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissClickListener4 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(
            DialogInterface dialogInterface,
            int i
    ) {
        dialogInterface.dismiss();
    }
}
