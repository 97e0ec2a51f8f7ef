/*
 * Abstract base for encoders of protocol-buffer wire fields: tagged and untagged varints,
 * fixed-width values, strings, bytes, messages and groups. Subclasses supply every write method
 * and the output buffer, and the static helpers give encoded sizes before anything is written.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class CodedWriter {
    public static final Logger logger = Logger.getLogger(CodedWriter.class.getName());
    public static final boolean useUnsafe = UnsafeAccess.unsafeArraysSupported;
    public OutputBuffer output;

    // Always fails; instances are created through CodedWriter(int).
    public CodedWriter() {
        throw null;
    }

    public abstract void writeRawByte(byte p0);

    public abstract void writeBool(int p0, boolean p1);

    public abstract void writeBytes(int p0, ByteString2 p1);

    public abstract void writeInt32(int p0, int p1);

    public abstract void writeInt32NoTag(int p0);

    public abstract void writeFixed64(long p0, int p1);

    public abstract void writeRawVarint64(long p0);

    public abstract void writeUInt32(int p0, int p1);

    public abstract void writeFixed32NoTag(int p0);

    public abstract void writeMessage(int p0, Message2 p1, ExtensionRegistry2 p2);

    public abstract void writeGroup(int p0, Message2 p1);

    public abstract void writeBytesOnly(int p0, ByteString2 p1);

    public abstract void writeString(int p0, String p1);

    public abstract void writeSFixed32(int p0, int p1);

    public abstract void writeEnum(int p0, int p1);

    public abstract void writeRawInt32(int p0);

    public abstract void writeSFixed64(long p0, int p1);

    public abstract void writeRawInt64(long p0);

    /**
     * Returns the varint length prefix plus the UTF-8 byte count; "héllo" takes 6 bytes, so 1 + 6
     * = 7. On InvalidSurrogateException it counts String.getBytes instead, which replaces unpaired
     * surrogates.
     */
    public static int stringSize(String str) {
        int encodedLength;
        try {
            encodedLength = Utf8Utils.encodedLength(str);
        } catch (InvalidSurrogateException unused) {
            encodedLength = str.getBytes(ProtoCharsets.UTF_8).length;
        }
        return varint32Size(encodedLength) + encodedLength;
    }

    // Number of bytes needed to encode the value as a varint.
    public static int varint32Size(int value) {
        // (352 - 9 * leading zeros) >>> 6 rounds significant bits / 7 up: 300 has 23 leading
        // zeros, 145 >>> 6 = 2; 0 gives 1, any negative 5.
        return 352 - Integer.numberOfLeadingZeros(value) * 9 >>> 6;
    }

    // Number of bytes needed to encode the value as a varint.
    public static int varint64Size(long value) {
        // Same rounding over 64 bits: 0 gives 1 byte, any negative 10.
        return 640 - Long.numberOfLeadingZeros(value) * 9 >>> 6;
    }

    /**
     * Sets nothing, so output stays null until assigned.
     */
    public CodedWriter(int i) {
    }
}
