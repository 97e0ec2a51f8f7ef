package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * The body of a signed request: the params list as JSON text. It is sent byte for byte as signed, so the server
 * hashes exactly what the client hashed.
 */
public final class MailRequestParams extends RequestBody {
    public static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");
    public final String json;
    private final byte[] bytes;

    public MailRequestParams(String json) {
        this.json = json;
        this.bytes = json.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public long contentLength() {
        return bytes.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(bytes);
    }

    @Override
    public String toString() {
        return json;
    }
}
