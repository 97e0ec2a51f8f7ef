package unnamed;

/**
 * Codec for byte arrays.
 */
public interface ByteArrayCodec extends Codec<byte[]> {}
