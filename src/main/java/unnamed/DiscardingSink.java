package unnamed;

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

    /**
     * Consumes l bytes from the buffer and drops them. There is no timeout, and close and flush do
     * nothing.
     */
    @Override
    public final void write(Buffer buffer, long l) {
        buffer.skip(l);
    }
}
