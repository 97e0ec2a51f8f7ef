package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelState {
    // Shared instances are left out when fresh states are requested
    public static CancelState CANCELLED = (FutureConfig.useFreshCancelStates ? null : new CancelState(null));
    public static CancelState EMPTY = (FutureConfig.useFreshCancelStates ? null : new CancelState(null));
    /**
     * Null on both shared instances; the constructor accepts only a CancellationException.
     */
    public final Throwable cause;

    public CancelState(CancellationException cause) {
        this.cause = cause;
    }
}
