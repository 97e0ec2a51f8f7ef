package unnamed;

/**
 * Codec for byte arrays.
 */
public interface ByteArrayCodec extends com.facebook.common.memory.Pool<byte[]> {}
