/*
 * Loads a Pixmap from a zlib-compressed file whose stream holds width, height and a gdx2d format
 * code as big-endian ints, followed by raw pixel bytes. Pixels are copied into the pixmap's buffer
 * in chunks through one shared array. Any failure is wrapped in a GdxRuntimeException naming the
 * file, and the stream is closed in every case.
 */
package unnamed;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.util.zip.InflaterInputStream;

public final class PixmapReader {

    public static Pixmap read(FileHandle file) {
        DataInputStream inputStream = null;
        try {
            inputStream = new DataInputStream(new InflaterInputStream(new BufferedInputStream(file.read())));
            int width = inputStream.readInt();
            int height = inputStream.readInt();
            Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.fromGdx2DPixmapFormat(inputStream.readInt()));
            ByteBuffer pixelBuffer = pixmap.getPixels();
            // Opening the whole capacity lets put fill the buffer from the start.
            pixelBuffer.position(0);
            pixelBuffer.limit(pixelBuffer.capacity());
            // Locking the shared array stops concurrent reads from overwriting each other's chunk,
            // so readers copy pixels one at a time.
            synchronized (SharedBuffer.buffer) {
                while (true) {
                    int read = inputStream.read(SharedBuffer.buffer);
                    // read returns -1 at end of stream; data beyond the buffer's capacity makes
                    // put throw BufferOverflowException, which surfaces as the wrapped error.
                    if (read <= 0) {
                        break;
                    }
                    pixelBuffer.put(SharedBuffer.buffer, 0, read);
                }
            }
            // Rewinds so that consumers read the pixels from the first byte.
            pixelBuffer.position(0);
            pixelBuffer.limit(pixelBuffer.capacity());
            return pixmap;
        } catch (Exception e) {
            throw new GdxRuntimeException("Couldn't read Pixmap from file '" + file + "'", e);
        } finally {
            StreamUtils.closeQuietly(inputStream);
        }
    }

    // Read buffer shared by all calls; guarded by locking on the array itself.
    public static final class SharedBuffer {
        public static final byte[] buffer = new byte[32000];
    }

}
