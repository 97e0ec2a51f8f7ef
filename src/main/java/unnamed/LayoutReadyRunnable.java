package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Runs once the welcome banner is laid out: its window sits at the bottom of the screen, just above the game's
 * bottom bar (argument "bottom", the bar's height).
 */
public final class LayoutReadyRunnable implements Runnable {
    public final View view;
    public final WelcomeBannerDialog dialog;

    public LayoutReadyRunnable(View view, WelcomeBannerDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        Dialog shown = dialog.getDialog();
        Window window = shown != null ? shown.getWindow() : null;
        if (window == null) {
            return;
        }
        Bundle args = dialog.getArguments();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.y = args != null ? args.getInt("bottom") : 0;
        window.setAttributes(params);
    }
}
