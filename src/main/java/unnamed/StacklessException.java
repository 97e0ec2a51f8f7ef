/*
 * Throwable that carries a message and an int kind; construction skips capturing the stack.
 */
package unnamed;

public final class StacklessException extends Throwable {
    public final int kind;

    public StacklessException(String str, int i) {
        super(str);
        this.kind = i;
    }

    // No stack trace is captured
    @Override
    public final Throwable fillInStackTrace() {
        synchronized (this) {
            return this;
        }
    }
}
