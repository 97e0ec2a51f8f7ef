/*
 * An okio Sink that drops everything written to it: write skips byteCount bytes from the source
 * buffer, and flush, close and timeout do nothing.
 */
package unnamed;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class DiscardingSink
implements Sink {
    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void write(Buffer buffer, long l) throws java.io.IOException {
        buffer.skip(l);
    }
}
