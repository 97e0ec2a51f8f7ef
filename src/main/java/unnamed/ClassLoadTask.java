/*
 * Releases the billing initializer singleton unless its class is already in the reporter's loaded
 * set; any throwable is reported, not rethrown.
 */
package unnamed;

public final class ClassLoadTask implements Runnable {
    @Override public final void run() {
        if (ErrorReporter2.loadedClasses.contains(BillingInitializer.class)) {
            return;
        }
        try {
            BillingInitializer.INSTANCE.release();
        } catch (Throwable t) {
            ErrorReporter2.report(t, BillingInitializer.class);
        }
    }
}
