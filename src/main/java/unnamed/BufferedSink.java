/*
 * Byte sink with a reachable buffer that is also a Java NIO writable channel. Each write method
 * returns the sink, so calls can be chained.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer buffer();

    @Override
    void flush();

    BufferedSink write(byte[] source);

    BufferedSink writeByte(int b);

    BufferedSink writeByteString(ByteString byteString);

    BufferedSink writeDecimalLong(long v);

    BufferedSink writeHexadecimalLong(long v);

    BufferedSink writeInt(int value);

    BufferedSink writeRange(byte[] source, int length);

    BufferedSink writeShort(int value);

    BufferedSink writeUtf8(String string);
}
