/*
 * A job whose completeExceptionally wraps the cause in a CancellableContinuationBase with the flag
 * false and returns what makeCompleting reports.
 */
package unnamed;

public final class CancellableContinuationImpl2<T> extends BaseJob implements ResultSink<T> {
    @Override
    public final boolean completeExceptionally(Throwable cause) {
        return makeCompleting(new CancellableContinuationBase(cause, false));
    }

    public CancellableContinuationImpl2(boolean active) {
        super(active);
    }
}
