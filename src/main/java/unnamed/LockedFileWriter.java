/*
 * Opens a file for writing and holds an exclusive lock on its channel while the writer stays open.
 * Closing releases the lock first, and the stream is closed even if the release throws.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

public final class LockedFileWriter implements Closeable {
   public final FileLock lock;
   public final FileOutputStream stream;

   public LockedFileWriter(File file) throws IOException {
      FileOutputStream stream = new FileOutputStream(file);
      this.stream = stream;
      boolean failed = false;

      FileLock lock;
      // lock() blocks until the lock is granted. If it throws, the finally block closes the
      // stream, so a failed constructor leaves no open file handle.
      try {
         failed = true;
         lock = stream.getChannel().lock();
         failed = false;
      } finally {
         if (failed) {
            stream.close();
         }
      }

      if (lock == null) {
         stream.close();
      }

      this.lock = lock;
   }

   @Override
   public final void close() throws IOException {
      FileOutputStream stream = this.stream;

      try {
         FileLock lock = this.lock;
         if (lock != null) {
            lock.release();
         }
      } finally {
         stream.close();
      }

   }
}
