/*
 * Input stream with no bytes: every single-byte read returns -1, meaning end of stream.
 */
package unnamed;

import java.io.InputStream;

public final class EmptyInputStream extends InputStream {
    @Override
    public int read() {
        return -1;
    }
}
