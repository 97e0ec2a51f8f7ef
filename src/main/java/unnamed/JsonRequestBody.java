/*
 * Turns an object into a JSON request body. A value adapter writes it through a UTF-8 writer into
 * an in-memory buffer. The buffer's bytes are then wrapped as a body carrying a fixed JSON content
 * type.
 */
package unnamed;

import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public final class JsonRequestBody<T> implements BodyConverter {
    public static final ContentType JSON_MEDIA_TYPE;
    public final ValueAdapter<T> adapter;
    public final JsonMapper factory;

    static {
        ContentType.COMPANION.getClass();
        // Parsed once when the class loads and shared by every body.
        JSON_MEDIA_TYPE = ContentType.COMPANION.parse("application/json; charset=UTF-8");
    }

    public JsonRequestBody(JsonMapper jsonMapper, ValueAdapter<T> valueAdapter) {
        this.factory = jsonMapper;
        this.adapter = valueAdapter;
    }

    @Override // unnamed.BodyConverter
    public final Object convert(Object obj) {
        SegmentBuffer buffer = new SegmentBuffer();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new BufferOutputStream(buffer), StandardCharsets.UTF_8);
        JsonOutput jsonWriter = this.factory.newWriter(outputStreamWriter);
        // An unchecked cast, so an argument of the wrong type fails only inside the adapter.
        this.adapter.write(jsonWriter, (T) obj);
        // Comes before reading the buffer, because OutputStreamWriter holds encoded characters
        // until it is flushed or closed.
        jsonWriter.close();
        final ByteSequence byteString = buffer.readBytes(buffer.size);
        ContentType type = JSON_MEDIA_TYPE;
        HttpBody.COMPANION.getClass();
        byteString.getClass();
        return new ByteSequenceBody(byteString, type);
    }
}
