package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/** Stands for androidx.activity.ComponentDialog (a dialog with its own back dispatcher h); activity 1.3 has none, so dialogs here are never one. */
public class s00 extends AppCompatDialog {
    public androidx.activity.OnBackPressedDispatcher h;

    public s00(Context context) { super(context); }
}
