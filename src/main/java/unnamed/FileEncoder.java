/*
 * Writes one object as two fields keyed "filename" and "contents": encode casts its arguments and
 * hands each value, with its descriptor, to the writer. INSTANCE and both descriptors are shared
 * by every call.
 */
package unnamed;

import java.io.IOException;

public final class FileEncoder implements ObjectEncoder {
    public static final FileEncoder INSTANCE = new FileEncoder();
    public static final JsonWriterContext FILENAME = JsonWriterContext.of("filename");
    public static final JsonWriterContext CONTENTS = JsonWriterContext.of("contents");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        z50.d.a file = (z50.d.a) obj;
        JsonValueWriter jsonValueWriter = (JsonValueWriter) obj2;
        jsonValueWriter.writeObject(FILENAME, file.b());
        jsonValueWriter.writeObject(CONTENTS, file.a());
    }
}
