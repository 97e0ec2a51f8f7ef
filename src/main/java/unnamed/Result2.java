/*
 * Holds either a success value or a failure, where a failure is stored as a Failure instance in
 * the same value field. Equality, hashing and toString all go through that field, so two results
 * are equal when their stored values are. exceptionOrNull extracts the throwable only when the
 * value is a Failure.
 */
package unnamed;

import java.io.Serializable;

public final class Result2<T> implements Serializable {
    public final Object value;

    public Result2(Object value) {
        this.value = value;
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable th) {
            // getClass() throws NullPointerException for a null argument, so a Failure always
            // holds a throwable.
            th.getClass();
            this.exception = th;
        }

        @Override
        public final boolean equals(Object obj) {
            return (obj instanceof Failure) && CharMath.areEqual(this.exception, ((Failure) obj).exception);
        }

        @Override
        public final int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Failure(");
            sb.append(this.exception);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final Throwable exceptionOrNull(Object obj) {
        // Takes the raw stored value, not a Result2; any value other than a Failure yields null.
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Result2) && CharMath.areEqual(this.value, ((Result2) obj).value);
    }

    @Override
    public final int hashCode() {
        Object value = this.value;
        // A null success value hashes to 0.
        if (value == null) {
            return 0;
        }
        return value.hashCode();
    }

    @Override
    public final String toString() {
        Object value = this.value;
        // A failure prints as Failure(exception); any other value prints as Success(value), for
        // example Success(5).
        if (value instanceof Failure) {
            return ((Failure) value).toString();
        }
        return "Success(" + this.value + ')';
    }
}
