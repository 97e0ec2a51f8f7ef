/*
 * Exposes a ByteBuffer as an InputStream, reading from the buffer's position and advancing it, so
 * the stream and every other holder of the buffer share one cursor.
 */
package unnamed;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream {

    public final ByteBuffer buffer;

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int available() {
        return buffer.remaining();
    }

    @Override
    public int read(byte[] b, int off, int len) {
        if (!buffer.hasRemaining()) {
            return -1;
        }
        // Clamps the request to what is left, so with len 10 and 4 remaining it copies and returns
        // 4.
        len = Math.min(len, buffer.remaining());
        buffer.get(b, off, len);
        return len;
    }

    @Override
    public int read() {
        // The mask maps a byte of 0xFF to 255, so only an empty buffer yields -1.
        return buffer.hasRemaining() ? buffer.get() & 0xFF : -1;
    }
}
