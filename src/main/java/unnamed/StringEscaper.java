/*
 * Escapes a string into a char array using a per-character table. A char with a non-zero table
 * entry becomes a backslash sequence, and any other char is copied unchanged. Output goes into a
 * buffer sized from the input length. When the buffer fills, a TextBuilder takes over: it seals
 * the full segment and hands out a fresh one, and at the end the sealed segments plus the current
 * one are joined into a single array. The hex digit table is a copy made when the class loads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class StringEscaper {
   /**
    * Indexed by a 4-bit value, so entries 0 to 15 supply the two hex digits of each six-character
    * escape.
    */
   public static final char[] HEX_DIGITS = (char[]) CharTables.hexChars.clone();
   public static final StringEscaper INSTANCE;

   static {
      CharTables.rawHexDigits.clone();
      INSTANCE = new StringEscaper();
   }

   public static char[] escape(String input) {
      int length = input.length();
      // The starting capacity is the length plus an eighth of it plus 6, with the extra capped at
      // 1000, then clamped to at least 16 and at most 32000. Example: 80 chars give 80 + 10 + 6 =
      // 96. An empty input gets 16 slots, skips the loop and returns an empty array.
      char[] output = new char[Math.min(Math.max(16, Math.min((length >> 3) + 6, 1000) + length), 32000)];
      int[] escapes = CharTables.outputEscapes;
      int escapeCount = escapes.length;
      TextBuilder textBuilder = null;
      int inputIndex = 0;
      int outputIndex = 0;
      char[] escapeBuffer = null;
      outer:
      while (inputIndex < length) {
         while (true) {
            char current = input.charAt(inputIndex);
            // Only chars below the table length can be escaped, and a zero entry means the char is
            // copied as is.
            if (current < escapeCount && escapes[current] != 0) {
               int escapeLength = 2;
               // Created on the first escape. Slots 0, 2 and 3 hold backslash, zero, zero for the
               // whole call, so only slots 1, 4 and 5 change per escape.
               if (escapeBuffer == null) {
                  escapeBuffer = new char[6];
                  escapeBuffer[0] = '\\';
                  escapeBuffer[2] = '0';
                  escapeBuffer[3] = '0';
               }
               int nextIndex = inputIndex + 1;
               char escaped = input.charAt(inputIndex);
               int escapeCode = escapes[escaped];
               // A negative entry selects the six-char form: slot 1 becomes the letter u, and
               // slots 4 and 5 become the char's high and low 4 bits as hex digits. A positive
               // entry is itself the char written after the backslash, giving a two-char escape.
               if (escapeCode < 0) {
                  escapeBuffer[1] = 'u';
                  char[] hexDigits = HEX_DIGITS;
                  escapeBuffer[4] = hexDigits[escaped >> 4];
                  escapeBuffer[5] = hexDigits[escaped & 0xf];
                  escapeLength = 6;
               } else {
                  escapeBuffer[1] = (char) escapeCode;
               }
               int end = outputIndex + escapeLength;
               if (end > output.length) {
                  // Split the escape sequence across the end of the current segment.
                  int room = output.length - outputIndex;
                  if (room > 0) {
                     System.arraycopy(escapeBuffer, 0, output, outputIndex, room);
                  }
                  if (textBuilder == null) {
                     textBuilder = new TextBuilder(output);
                  }
                  output = textBuilder.finishCurrentSegment();
                  // Example: a six-char escape with 2 slots left writes 2 chars at the end of the
                  // old segment and 4 at the start of the new one, leaving outputIndex at 4.
                  outputIndex = escapeLength - room;
                  System.arraycopy(escapeBuffer, room, output, 0, outputIndex);
               } else {
                  System.arraycopy(escapeBuffer, 0, output, outputIndex, escapeLength);
                  outputIndex = end;
               }
               inputIndex = nextIndex;
               // Resumes the outer loop, so the next char is tested against the table again.
               continue outer;
            }
            // A full buffer is sealed and replaced by a fresh segment before the plain char is
            // stored.
            if (outputIndex >= output.length) {
               if (textBuilder == null) {
                  textBuilder = new TextBuilder(output);
               }
               output = textBuilder.finishCurrentSegment();
               outputIndex = 0;
            }
            int next = outputIndex + 1;
            output[outputIndex] = current;
            // Stops once the last input char has been stored, with outputIndex just past it.
            if (++inputIndex >= length) {
               outputIndex = next;
               break;
            }
            outputIndex = next;
         }
         break;
      }
      // The buffer never overflowed, so the filled prefix alone is the result.
      if (textBuilder == null) {
         return Arrays.copyOfRange(output, 0, outputIndex);
      }
      // Records how much of the current segment is used before joining.
      textBuilder.currentSize = outputIndex;
      char[] result = textBuilder.resultArray;
      // A result array or string already held by the builder is reused instead of joining again.
      if (result == null) {
         String resultString = textBuilder.resultString;
         if (resultString != null) {
            result = resultString.toCharArray();
         } else {
            int inputStart = textBuilder.inputStart;
            char[] empty = TextBuilder.EMPTY;
            if (inputStart < 0) {
               int size;
               if (inputStart >= 0) {
                  size = 0;
               } else if (result != null) {
                  size = result.length;
               } else if (resultString != null) {
                  size = resultString.length();
               } else {
                  // The total length is the chars in the sealed segments plus the chars used in
                  // the current one.
                  size = textBuilder.segmentSize + outputIndex;
               }
               if (size >= 1) {
                  result = new char[size];
                  ArrayList<char[]> segments = textBuilder.segments;
                  int offset;
                  if (segments != null) {
                     int segmentCount = segments.size();
                     offset = 0;
                     // Sealed segments are copied whole and in order, then the used part of the
                     // current segment goes after them.
                     for (int segmentIndex = 0; segmentIndex < segmentCount; segmentIndex++) {
                        char[] segment = textBuilder.segments.get(segmentIndex);
                        int segmentLength = segment.length;
                        System.arraycopy(segment, 0, result, offset, segmentLength);
                        offset += segmentLength;
                     }
                  } else {
                     offset = 0;
                  }
                  System.arraycopy(textBuilder.currentSegment, 0, result, offset, textBuilder.currentSize);
               } else {
                  result = empty;
               }
            } else {
               result = empty;
            }
         }
         // The joined array is kept on the builder as its result.
         textBuilder.resultArray = result;
      }
      return result;
   }
}
