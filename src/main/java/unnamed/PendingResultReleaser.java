package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * The call below runs only when the collector finalizes this holder, which may be late or never.
 */
public final class PendingResultReleaser {
    public final BasePendingResult pendingResult;

    public PendingResultReleaser(BasePendingResult pendingResult) {
        this.pendingResult = pendingResult;
    }

    // Runs on garbage collection: hands the wrapped result's field to BasePendingResult.g
    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.g(pendingResult.e);

        // Runs after the handoff, so the superclass's finalization comes last.
        super.finalize();
    }
}
