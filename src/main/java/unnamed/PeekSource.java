package unnamed;

import okio.BufferedSource;

/** Name under which the code holds okio's peek of a buffer: reads it without consuming it. */
public final class PeekSource {
    public final BufferedSource source;

    public PeekSource(ContentBuffer buffer) {
        this.source = buffer.buffer.peek();
    }
}
