/*
 * Lets subclasses handle a back press through handleBackPress, and passes the enabled flag
 * straight to OnBackPressedCallback.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

/** Stands for androidx.activity.OnBackPressedCallback: handleBackPress = handleOnBackPressed. */
public abstract class OnBackPressedCallbackBase extends OnBackPressedCallback {
    public OnBackPressedCallbackBase(boolean enabled) { super(enabled); }

    public abstract void handleBackPress();

    /**
     * This method is final, so subclasses cannot skip handleBackPress.
     */
    @Override
    public final void handleOnBackPressed() { handleBackPress(); }
}
