package unnamed;

import androidx.activity.OnBackPressedCallback;

/** Stands for androidx.activity.OnBackPressedCallback: a() = handleOnBackPressed. */
public abstract class zb2 extends OnBackPressedCallback {
    public zb2(boolean enabled) { super(enabled); }

    public abstract void a();

    @Override
    public final void handleOnBackPressed() { a(); }
}
