package unnamed;

import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class ByteArrayRequestBody extends RequestBody {
   public final byte[] bytes;
   public final int length;

   public ByteArrayRequestBody(byte[] bytes, int length) {
      this.bytes = bytes;
      this.length = length;
   }

   @Override
   public final long contentLength() {
      return (long)this.length;
   }

   @Override
   public final MediaType contentType() {
      return null;
   }

   @Override
   public final void writeTo(BufferedSink sink) throws IOException {
      // Only the first length bytes are written, matching the count reported by contentLength(). contentType() gives no
      // media type.
      sink.write(this.bytes, 0, this.length);
   }
}
