package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/** Stands for androidx.activity.ComponentDialog (a dialog with its own back dispatcher); activity 1.3 has none, so dialogs here are never one. */
public class BackDispatcherDialog extends AppCompatDialog {
    public androidx.activity.OnBackPressedDispatcher onBackPressedDispatcher;

    public BackDispatcherDialog(Context context) { super(context); }
}
