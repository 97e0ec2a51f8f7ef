package unnamed;

import okio.Buffer;

/** Name under which the code holds an okio.Buffer. */
public final class ContentBuffer {
    public final Buffer buffer;

    public ContentBuffer(Buffer buffer) {
        this.buffer = buffer;
    }
}
