package unnamed;

public final class ByteArrayRequestBody extends RequestBody {
   public final byte[] bytes;
   public final int length;

   public ByteArrayRequestBody(byte[] bytes, int length) {
      this.bytes = bytes;
      this.length = length;
   }

   @Override
   public final long a() {
      return (long)this.length;
   }

   @Override
   public final MediaType b() {
      return null;
   }

   @Override
   public final void writeTo(BufferedSink sink) {
      // Only the first length bytes are written, matching the count reported by a(). b() gives no
      // media type.
      sink.B(this.bytes, this.length);
   }
}
