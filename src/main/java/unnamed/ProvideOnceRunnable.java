/*
 * Runnable that hands a ValueProvider to a ValueHolder at most once and then notifies the holder's
 * pending callback.
 */
package unnamed;

public final class ProvideOnceRunnable implements Runnable {
    public final ValueHolder holder;
    public final ValueProvider value;

    public ProvideOnceRunnable(ValueHolder valueHolder, ValueProvider valueProvider) {
        this.holder = valueHolder;
        this.value = valueProvider;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ValueHolder valueHolder = this.holder;
        ValueProvider valueProvider = this.value;
        // Only an UNSET holder accepts the provider. Under the holder's lock, the pending callback
        // is taken and cleared and the provider becomes the state; the callback then runs outside
        // the lock. A second run sees a non-UNSET state and reports the failure instead.
        if (valueHolder.state == ValueHolder.UNSET) {
            DeferredValue.Callback callback;
            synchronized (valueHolder) {
                callback = valueHolder.callback;
                valueHolder.callback = null;
                valueHolder.state = valueProvider;
            }
            callback.accept(valueProvider);
            return;
        }
        CrashlyticsAnalyticsListener.fail("provide() can be called only once.");
    }
}
