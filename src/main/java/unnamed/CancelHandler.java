/*
 * Cancellation node that links a parent state to one child. A cancel request is handed to the
 * state's tryCancel. When cancellation fires, whether through invoke or directly through
 * onCancellation, the child is cancelled with that same state.
 */
package unnamed;

public final class CancelHandler extends CancellingNode implements CancelCallback {
    public final ChildCancellable child;

    public CancelHandler(ChildCancellable child) {
        this.child = child;
    }

    @Override
    public final boolean onCancelRequested(Throwable th) {
        return getState().tryCancel(th);
    }

    @Override
    public final Object invoke(Object obj) {
        onCancellation((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public final void onCancellation(Throwable th) {
        this.child.cancel(getState());
    }
}
