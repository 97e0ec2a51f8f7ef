package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

/** Stands for androidx.activity.OnBackPressedDispatcher: a = addCallback(owner, callback). */
public final class cc2 {
    public final OnBackPressedDispatcher dispatcher;

    public cc2(OnBackPressedDispatcher dispatcher) { this.dispatcher = dispatcher; }

    public void a(LifecycleOwner owner, OnBackPressedCallback callback) { dispatcher.addCallback(owner, callback); }
}
