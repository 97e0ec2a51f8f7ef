/*
 * Sink contract over okio buffers: it writes a byte count from a Buffer, exposes a Timeout, and
 * redeclares close and flush without IOException, so callers need not catch it.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface DataSink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    okio.Timeout timeout();

    void write(okio.Buffer bufferField, long byteCountField);
}
