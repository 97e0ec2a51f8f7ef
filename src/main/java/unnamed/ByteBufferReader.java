/*
 * Contract for a closable byte buffer with positional single-byte and bulk reads, bulk writes,
 * copying and size queries.
 */
package unnamed;

public interface ByteBufferReader {
    void close();

    void copyTo(ByteBufferReader byteBufferReader, int i);

    int available();

    int readBytes(int i, byte[] bArr, int i2, int i3);

    byte readByte(int i);

    boolean isClosed();

    long getPosition();

    int writeBytes(int i, byte[] bArr, int i2, int i3);
}
