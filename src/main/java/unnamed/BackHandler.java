package unnamed;

import androidx.activity.OnBackPressedCallback;

/** Stands for androidx.activity.OnBackPressedCallback (handleBack = handleOnBackPressed). */
public abstract class BackHandler extends OnBackPressedCallback {
    public BackHandler(boolean enabled) {
        super(enabled);
    }

    /** What back does; subclasses override this or handleOnBackPressed. */
    public void handleBack() {
    }

    @Override
    public void handleOnBackPressed() {
        handleBack();
    }

    /** OnBackPressedCallback.remove(). */
    public final void detach() {
        remove();
    }
}
