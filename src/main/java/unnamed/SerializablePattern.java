/*
 * Makes a compiled regex serializable by writing a proxy that holds only its source text and
 * flags, then recompiling it on read. Direct deserialization of the wrapper is refused.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Objects;
import java.util.regex.Pattern;

public final class SerializablePattern implements Serializable {
    public final Pattern pattern;

    public SerializablePattern(String regex) {
        Pattern compile = Pattern.compile(regex);
        Objects.requireNonNull(compile);
        this.pattern = compile;
    }

    private Object writeReplace() {
        Pattern pattern = this.pattern;
        // Java serialization writes this replacement in place of the wrapper, carrying the regex
        // source and its flag bits.
        SerializablePattern.SerializedPattern replacement = new SerializablePattern.SerializedPattern(Objects.requireNonNull(pattern.pattern()), pattern.flags());

        return replacement;
    }

    private void readObject(ObjectInputStream stream) throws InvalidObjectException {
        // A stream that claims to hold the wrapper itself is rejected, so instances come back only
        // through the proxy's readResolve.
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    @Override
    public final String toString() {
        String text = this.pattern.toString();
        Objects.requireNonNull(text);
        return text;
    }

    public SerializablePattern(Pattern pattern) {
        this.pattern = pattern;
    }

    public static final class SerializedPattern implements Serializable {
        public final String pattern;
        public final int flags;

        public SerializedPattern(String pattern, int flags) {
            this.pattern = pattern;
            this.flags = flags;
        }

        private Object readResolve() {
            // Compiling with the saved flags restores the same matching options, such as
            // case-insensitive matching.
            Pattern pattern = Pattern.compile(this.pattern, this.flags);
            Objects.requireNonNull(pattern);
            return new SerializablePattern(pattern);
        }
    }
}
