// Stands for androidx.core.view.OneShotPreDrawListener (runOnce = add).
package unnamed;

import android.view.View;

import androidx.core.view.OneShotPreDrawListener;

public final class PreDrawRunner {
    /**
     * Runs runnable once, just before the view's next draw, after which the returned listener
     * unregisters itself.
     */
    public static OneShotPreDrawListener runOnce(View view, Runnable runnable) { return OneShotPreDrawListener.add(view, runnable); }
}
