/*
 * Fails every emit by throwing its stored throwable and ignores the value; a null throwable ends
 * in NullPointerException.
 */
package unnamed;

public final class ThrowingCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public final Throwable throwable;

    public ThrowingCollector(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> completion) {
        try {
            throw throwable;
        } catch (Throwable e) {
            // rethrows the throwable without declaring it
            throw rethrow(e);
        }
    }

    /**
     * The cast to T is erased, so checked throwables pass undeclared; the return type only allows
     * writing throw rethrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
