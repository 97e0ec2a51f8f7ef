/*
 * A dialog button listener that first publishes a Dismissed event on DialogEvents.events and then
 * closes the dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissClickListener3 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogEvents.events.publish(DialogEvents.Event.Dismissed.INSTANCE);
        dialogInterface.dismiss();
    }
}
