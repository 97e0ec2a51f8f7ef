/*
 * Single-argument function object that maps a File to a CanonicalPathResult holding the file's
 * canonical absolute path. The shared INSTANCE is created with arity 1.
 */
package unnamed;

import java.io.File;

public final class CanonicalPathFunction extends FunctionSuperBase implements FunctionBase {
    public static final CanonicalPathFunction INSTANCE;

    static {
        CanonicalPathFunction canonicalPathFunction = new CanonicalPathFunction(1);
        INSTANCE = canonicalPathFunction;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            File file = (File) obj;
            String absolutePath = file.getCanonicalFile().getAbsolutePath();
            return new CanonicalPathResult(absolutePath);
        } catch (Throwable e) {
            // getCanonicalFile can throw IOException, which invoke cannot declare, so the
            // throwable is rethrown as is instead of being wrapped.
            throw sneakyThrow(e);
        }
    }

    public CanonicalPathFunction(int arity) {
        super(arity);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original throwable propagates
        // unchanged.
        throw (T) thrown;
    }
}
