/*
 * Declares a buffered byte source that also serves as a readable channel. Callers read typed
 * values, strings, byte strings and option selections through it, check or require byte counts, or
 * take an input stream view, all backed by one exposed buffer.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

public interface BufferedSource extends Source, ReadableByteChannel {
   Buffer buffer();

   boolean request(long byteCount);

   void require(long byteCount) throws EOFException;

   long P(Buffer sink);

   String Q() throws EOFException;

   String z(long count) throws EOFException;

   int readInt() throws EOFException;

   long f0() throws EOFException;

   short readShort() throws EOFException;

   byte readByte() throws EOFException;

   void skip(long byteCount) throws EOFException;

   InputStream inputStream();

   ByteString readByteString(long byteCount) throws EOFException;

   int select(Options options);
}
