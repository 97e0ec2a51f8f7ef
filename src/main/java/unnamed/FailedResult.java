/*
 * Result that carries the Throwable behind a failure and passes Integer.MAX_VALUE to the Result
 * constructor.
 */
package unnamed;

public final class FailedResult<T> extends Result<T> {

    public final Throwable throwable;

    public FailedResult(Throwable th) {
        super(Integer.MAX_VALUE);
        this.throwable = th;
    }
}
