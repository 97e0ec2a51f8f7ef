// Stands for androidx.core.view.OneShotPreDrawListener.add (runs the action once, just before the view's next draw): postLayout.
package unnamed;

import android.view.View;

import androidx.core.view.OneShotPreDrawListener;

public final class LayoutHelper {
    public static OneShotPreDrawListener postLayout(View view, Runnable runnable) { return OneShotPreDrawListener.add(view, runnable); }
}
