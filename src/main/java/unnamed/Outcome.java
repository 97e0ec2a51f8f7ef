// Stands for kotlin.Result as decompiled code uses it: Failure wraps the exception, exceptionOrNull reads it back.
package unnamed;

import java.io.Serializable;

public final class Outcome {
    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) { this.exception = exception; }
    }

    public static Throwable exceptionOrNull(Object value) {
        return value instanceof Failure ? ((Failure) value).exception : null;
    }
}
