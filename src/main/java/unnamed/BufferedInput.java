package unnamed;

import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSource;

/** Name under which the code holds an okio buffered source over a PeekSource; StreamView is its InputStream. */
public final class BufferedInput {
    public final BufferedSource source;

    public BufferedInput(PeekSource peekSource) {
        this.source = peekSource.source;
    }

    public static final class StreamView extends InputStream {
        private final InputStream in;

        public StreamView(BufferedInput input) {
            this.in = input.source.inputStream();
        }

        @Override
        public int read() throws IOException {
            return in.read();
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            return in.read(b, off, len);
        }
    }
}
