// Stands for androidx.activity.OnBackPressedDispatcher (a final class, so this delegates to one).
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

public final class BackDispatcher {
    public final OnBackPressedDispatcher dispatcher;

    public BackDispatcher(OnBackPressedDispatcher dispatcher) { this.dispatcher = dispatcher; }

    public void addCallback(LifecycleOwner owner, OnBackPressedCallback callback) { dispatcher.addCallback(owner, callback); }
}
