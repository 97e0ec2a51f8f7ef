// Stands for the generated view bindings' missing-view failure: raise throws NullPointerException.
package unnamed;

public final class ExceptionHelper {
    public static void raise(String message) { throw new NullPointerException(message); }
}
