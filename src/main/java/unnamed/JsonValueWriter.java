/*
 * Contract for writing one typed JSON value through a context; every method returns a
 * JsonValueWriter so calls can chain, and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface JsonValueWriter {
    JsonValueWriter writeObject(JsonWriterContext context, Object value) throws IOException;

    JsonValueWriter writeBoolean(JsonWriterContext context, boolean value) throws IOException;

    JsonValueWriter writeInt(JsonWriterContext context, int value) throws IOException;

    JsonValueWriter writeDouble(JsonWriterContext context, double value) throws IOException;

    JsonValueWriter writeLong(JsonWriterContext context, long value) throws IOException;
}
