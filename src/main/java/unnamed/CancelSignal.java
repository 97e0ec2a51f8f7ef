/*
 * Task whose onCancel hook forwards cancellation straight to the held Canceller, nothing more.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class CancelSignal extends AbstractTask {
    @NonNull
    public final Canceller signal;

    public CancelSignal(@NonNull Canceller signal) {
        super();
        this.signal = signal;
    }

    @Override
    public void onCancel() {
        signal.cancel();
    }
}
