/*
 * Wraps an okio BufferedSource. request rethrows okio's checked IOException as
 * UncheckedIOException, and getBuffer wraps the source's buffer in a ContentBuffer.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

import okio.BufferedSource;

/** Name under which the code holds an okio.BufferedSource. */
public final class ContentSource {
    public final BufferedSource source;

    public ContentSource(BufferedSource source) {
        this.source = source;
    }

    public boolean request(long byteCount) {
        try {
            // Returns false if the source runs out before byteCount bytes are buffered.
            return source.request(byteCount);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ContentBuffer getBuffer() {
        return new ContentBuffer(source.getBuffer());
    }
}
