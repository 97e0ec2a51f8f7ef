package unnamed;

import android.view.View;

import androidx.core.view.OneShotPreDrawListener;

/** Stands for androidx.core.view.OneShotPreDrawListener: a = add. */
public final class dd2 {
    public static OneShotPreDrawListener a(View view, Runnable runnable) { return OneShotPreDrawListener.add(view, runnable); }
}
