/*
 * Encodes strings to UTF-8, measures their UTF-8 length and validates UTF-8 byte ranges.
 * encodeUtf8 and encodedLength apply the same byte sizes and throw UnpairedSurrogateException for
 * lone surrogates. isValidUtf8 walks the bytes sequence by sequence and passes any sequence cut
 * off at the limit to partialCodePoint.
 */
package unnamed;

public final class Utf8Utils {
    public static final int COMPLETE;

    static {
        COMPLETE = 0;
        if (MemoryAccess.arrayAccessSupported && MemoryAccess.memoryAccessSupported) {
            // reading the field makes sure MemoryConstants is initialised
            int offset = MemoryConstants.arrayBaseOffset;
        }
    }

    /**
     * Takes the lead byte at startPos - 1 and the 0 to 2 continuation bytes before endPos; more
     * fail the assertion. Returns -1 when the lead is above -12 or a continuation byte is above
     * -65; otherwise it packs the bytes with the lead lowest, so -32 then -96 give 24544. The
     * sign-extended lead keeps that nonzero, so isValidUtf8 rejects every cut-off sequence.
     */
    public static int partialCodePoint(byte[] bytes, int startPos, int endPos) {
        int partialCodePoint = endPos - startPos;
        byte bytes0 = bytes[startPos - 1];
        switch(partialCodePoint) {
            case 0:
                return bytes0 <= -12 ? bytes0 : -1;
            case 1:
                byte next = bytes[startPos];
                return bytes0 <= -12 && next <= -65 ? next << 8 ^ bytes0 : -1;
            case 2:
                byte second = bytes[startPos];
                byte third = bytes[startPos + 1];
                return !(bytes0 <= -12 && second <= -65 && third <= -65) ? -1 : third << 16 ^ (second << 8 ^ bytes0);
            default:
                throw new AssertionError();
        }
    }

    /**
     * Writes into out from offset up to offset + length and returns the index just past the last
     * byte written, not a count.
     */
    public static int encodeUtf8(String in, byte[] out, int offset, int length) {
        int utf16Length = in.length();
        int j = offset + length;
        int i = 0;
        int outIx = offset;

        // fast path for leading ASCII characters
        while(i < utf16Length) {
            int index = outIx + i;
            if (index >= j) {
                break;
            }

            char c1 = in.charAt(i);
            if (c1 >= 128) {
                break;
            }

            out[index] = (byte)c1;
            ++i;
        }
        if (i == utf16Length) {
            return offset + utf16Length;
        } else {
            outIx += i;

            while(i < utf16Length) {
                char c = in.charAt(i);
                if (c < 128 && outIx < j) {
                    out[outIx++] = (byte)c;
                } else if (c < 2048 && outIx <= j - 2) {
                    // The byte cast keeps the low 8 bits, so 960, 480 and 240 yield lead bytes
                    // 0xC0, 0xE0 and 0xF0 with the payload ORed in; é (233) becomes 0xC3 0xA9.
                    out[outIx++] = (byte)(960 | c >>> 6);
                    out[outIx++] = (byte)(128 | 63 & c);
                } else if ((c < '\ud800' || c > '\udfff') && outIx <= j - 3) {
                    out[outIx++] = (byte)(480 | c >>> 12);
                    out[outIx++] = (byte)(128 | 63 & c >>> 6);
                    out[outIx++] = (byte)(128 | 63 & c);
                } else {
                    // Reached for surrogates or when a shorter form did not fit; short-circuiting
                    // reads charAt(i + 1) only when it exists.
                    if (outIx > j - 4 || (c < '\ud800' || c > '\udfff') || i + 1 == in.length() || !Character.isSurrogatePair(c, in.charAt(i + 1))) {
                        if (outIx <= j - 4) {
                            // an unpaired surrogate at the very end is reported with the preceding index
                            throw new UnpairedSurrogateException(i + 1 == in.length() ? i - 1 : i, utf16Length);
                        }

                        // Without room, a lone surrogate is still reported as such; any other
                        // char, including ASCII that overruns length, gets
                        // ArrayIndexOutOfBoundsException.
                        if (c >= '\ud800' && c <= '\udfff' && (i + 1 == in.length() || !Character.isSurrogatePair(c, in.charAt(i + 1)))) {
                            throw new UnpairedSurrogateException(i, utf16Length);
                        }

                        throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + outIx);
                    }

                    ++i;
                    char low = in.charAt(i);
                    int codePoint = Character.toCodePoint(c, low);
                    out[outIx++] = (byte)(240 | codePoint >>> 18);
                    out[outIx++] = (byte)(128 | 63 & codePoint >>> 12);
                    out[outIx++] = (byte)(128 | 63 & codePoint >>> 6);
                    out[outIx++] = (byte)(128 | 63 & codePoint);
                }

                ++i;
            }

            return outIx;
        }
    }

    /**
     * Starts from the char count and adds extras: 1 per char from 128 to 2047, and 2 per other BMP
     * char or surrogate pair. For example, aé€ gives 3 + 1 + 2 = 6.
     */
    public static int encodedLength(String sequence) {
        int utf16Length = sequence.length();

        int byte_length;
        int i = 0;
        for(byte_length = utf16Length; i < utf16Length && sequence.charAt(i) < 128; ++i) { }

        while(i < utf16Length) {
            char c = sequence.charAt(i);
            if (c < 2048) {
                // (127 - c) >>> 31 is 1 exactly when 127 - c is negative, that is for c of 128 or
                // more.
                byte_length += 127 - c >>> 31;
                i++;
            }
            else {
                int extra = 0;
                int length = sequence.length();
                while (i < length) {
                    char c1 = sequence.charAt(i);
                    if (c1 < 2048) {
                        extra += 127 - c1 >>> 31;
                    } else {
                        extra += 2;
                        if (c1 >= '\ud800' && c1 <= '\udfff') {
                            // codePointAt returns a lone surrogate unchanged, so a value below
                            // 65536 marks an unpaired one.
                            int cp = Character.codePointAt(sequence, i);
                            if (cp < 65536) {
                                throw new UnpairedSurrogateException(i, length);
                            }

                            ++i;
                        }
                    }

                    ++i;
                }
                byte_length += extra;
                break;
            }
        }

        // A total past Integer.MAX_VALUE wraps below the char count; adding 2^32 shows the true
        // size in the message.
        if (byte_length >= utf16Length) {
            return byte_length;
        } else {
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (byte_length + 4294967296L));
        }
    }

    public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        while(index < limit && bytes[index] >= 0) {
            ++index;
        }

        while (index < limit) {
            int byte1 = index + 1;
            int b = bytes[index];
            if (b >= 0) {
                index = byte1;
                continue;
            }

            // Signed bytes below -62 are stray continuation bytes or the overlong leads 0xC0 and
            // 0xC1; -65 (0xBF) is the largest continuation byte.
            if (b < -32) { // two-byte sequence
                if (byte1 >= limit || b < -62) {
                    return false;
                }

                index += 2;
                if (bytes[byte1] > -65) {
                    return false;
                }
            } else if (b < -16) { // three-byte sequence
                if (byte1 >= limit - 1) {
                    return partialCodePoint(bytes, byte1, limit) == 0;
                }

                int second = bytes[byte1];
                // After lead -32 (0xE0) the second byte must be at least -96 (0xA0), which rules
                // out overlong forms; after -19 (0xED) it must be below -96, which rules out
                // surrogates.
                if (second > -65 || (b == -32 && second < -96) || (b == -19 && second >= -96)) {
                    return false;
                }

                index += 3;
                if (bytes[byte1 + 1] > -65) {
                    return false;
                }
            } else { // four-byte sequence
                if (byte1 >= limit - 2) {
                    return partialCodePoint(bytes, byte1, limit) == 0;
                }

                int second = bytes[byte1];
                // The sum keeps the lead's low nibble on top and shifts to 0 only for 0xF1 to
                // 0xF3, for 0xF0 with a second byte from 0x90, and for 0xF4 with one up to 0x8F.
                // So overlong forms, values above U+10FFFF and leads from 0xF5 all fail; -16 then
                // -113 gives -1.
                if (second > -65 || (b << 28) + (second + 112) >> 30 != 0
                        || bytes[byte1 + 1] > -65 || bytes[byte1 + 2] > -65) {
                    return false;
                }

                index += 4;
            }
        }
        return true;
    }

}
