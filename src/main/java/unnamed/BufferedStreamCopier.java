/*
 * Copies every byte from an input stream to an output stream through one reusable buffer borrowed
 * from a shared byte-array pool. The buffer is returned to the pool when copying ends, whether it
 * ends normally or with an exception. Neither stream is closed or flushed here, so the caller
 * keeps ownership of both.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BufferedStreamCopier
{

    public final int bufferSize;
    public final com.facebook.common.memory.ByteArrayPool bufferPool;

    public BufferedStreamCopier(final com.facebook.common.memory.ByteArrayPool arrayPool)
    {

        com.facebook.common.internal.Preconditions.checkArgument(true);
        // Fixed at 16384 bytes, so each read moves at most 16 KiB.
        this.bufferSize = 16384;
        this.bufferPool = arrayPool;
    }

    public final void copy( final InputStream inputStream, final OutputStream outputStream ) throws IOException
    {
        final com.facebook.common.memory.ByteArrayPool bufferPool = this.bufferPool;
        final int bufferSize = this.bufferSize;
        // The pool may hand back an array longer than requested, which is why reads pass
        // bufferSize explicitly rather than buffer.length.
        final byte[] buffer = bufferPool.get(bufferSize);
        try {
            while (true) {
                // A read may return fewer bytes than asked for; only -1 signals end of stream.
                final int read = inputStream.read(buffer, 0, bufferSize);
                if (read == -1) {
                    break;
                }
                // Writes only the bytes just read. For example, after a 300-byte read, bytes left
                // in the buffer from an earlier pass are not written.
                outputStream.write(buffer, 0, read);
            }
        }
        finally {
            // Releasing in finally returns the buffer even when a read or write throws.
            bufferPool.release(buffer);
        }
    }
}
