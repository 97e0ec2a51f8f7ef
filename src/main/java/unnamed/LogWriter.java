/*
 * Writer that buffers characters and sends each finished line to the Android debug log under the
 * tag FragmentManager. flush and close also send any partial line.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {
    public final String tag;
    public final StringBuilder buffer;

    public LogWriter() {
        this.tag = "FragmentManager";
        this.buffer = new StringBuilder(128);
    }

    public final void flushBuffer() {
        // An empty buffer is skipped, so consecutive newlines produce no empty log entries.
        if (this.buffer.length() > 0) {
            Log.d(this.tag, this.buffer.toString());

            // Clearing the buffer after logging keeps the next line from repeating this one.
            this.buffer.delete(0, this.buffer.length());
        }
    }

    @Override
    public void write(
            char[] buffer,
            int offset,
            int count
    ) {
        for (int i = 0; i < count; i++) {
            char c = buffer[offset + i];

            // The newline is never stored; it only triggers sending the buffered line.
            if (c == '\n') {
                flushBuffer();
            } else {
                this.buffer.append(c);
            }
        }
    }

    @Override
    public void flush() {
        flushBuffer();
    }

    @Override
    public void close() {
        flushBuffer();
    }
}
