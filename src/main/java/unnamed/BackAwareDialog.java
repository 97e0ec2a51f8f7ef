// Stands for androidx.activity.ComponentDialog (a dialog with its own back dispatcher); activity 1.3 has none, so no
// dialog here is one.
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public class BackAwareDialog extends AppCompatDialog {
    public BackDispatcher backDispatcher;

    public BackAwareDialog(Context context) { super(context); }
}
