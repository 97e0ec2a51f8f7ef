package unnamed;

import java.nio.charset.Charset;

public final class BufferUtilKt {
	/**
	 * The sixteen lowercase hex digits as bytes. A nibble value indexes its digit, so byte 0xAB
	 * maps to indices 10 and 11, giving "ab".
	 */
	public static final byte[] HEX_DIGITS;

	static {
		String digits = "0123456789abcdef";
		Charset charset = AppCharsets.UTF_8;
		byte[] bytes = digits.getBytes(charset);

		HEX_DIGITS = bytes;
	}

	/**
	 * newline is the index of a '\n' in the buffer, and the line plus its terminator are consumed.
	 * The guard on newline <= 0 keeps getByte from reading index -1. For example, with "ab\r\n"
	 * and newline 3, "ab" is returned and two bytes are skipped.
	 */
	public static final String readUtf8Line(Buffer buffer, long newline) {
		if (newline <= 0 || buffer.getByte(newline - 1) != '\r') {
			Charset charset = AppCharsets.UTF_8;
			String readString = buffer.readString(newline, charset);

			buffer.skip(1);

			return readString;
		} else {
			// We found a '\r' directly before '\n'. Emit the string without it and skip both bytes.
			Charset charset = AppCharsets.UTF_8;
			String readString = buffer.readString(newline - 1L, charset);

			buffer.skip(2);

			return readString;
		}
	}

	/**
	 * Walks the trie of {@code options} over the bytes of {@code buffer} without consuming them.
	 *
	 * @return the index of the matching option, the last matched prefix option or -1 when nothing
	 *     matches, or -2 when {@code selectTruncated} is set and the buffer ends before a match
	 *     is decided.
	 */
	public static final int select(Buffer buffer, Options options, boolean selectTruncated) {
		Segment head = buffer.head;
		if (head == null) {
			// An empty buffer cannot decide any option.
			return selectTruncated ? -2 : -1;
		}
		byte[] data = head.data;
		int pos = head.start;
		int limit = head.end;
		int[] trie = options.trie;
		Segment segment = head;
		int value = -1;
		int trieIndex = 0;
		// Each trie node starts with two ints: a count and the index of the option matched so far,
		// or -1. A negative count means a scan of that many literal bytes. A positive count means
		// a select over that many bytes, followed by the same number of next steps.
		navigate:
		while (true) {
			int scanOrSelect = trie[trieIndex];
			int possiblePrefixIndex = trie[trieIndex + 1];
			trieIndex += 2;
			// Remembers the longest prefix option matched so far. It is returned when a later byte
			// fails to match.
			if (possiblePrefixIndex != -1) {
				value = possiblePrefixIndex;
			}
			// segment is null once all data is consumed, so the match is undecided and may be
			// truncated.
			if (segment == null) {
				break;
			}
			int nextPos;
			int nextStep;
			if (scanOrSelect < 0) {
				// Scan: every byte of the run has to match in order
				int trieLimit = trieIndex - scanOrSelect;
				while (true) {
					nextPos = pos + 1;
					int b = data[pos] & 0xff;
					int nextIndex = trieIndex + 1;
					if (b != trie[trieIndex]) {
						return value;
					}
					boolean scanComplete = nextIndex == trieLimit;
					// Segments form a ring. Wrapping back to head means the data has ended.
					if (nextPos == limit) {
						segment = segment.next;
						nextPos = segment.start;
						data = segment.data;
						limit = segment.end;
						if (segment == head) {
							// The data ended inside a scan run, so the result is truncated rather
							// than a miss.
							if (!scanComplete) {
								break navigate;
							}
							segment = null;
						}
					}
					if (scanComplete) {
						nextStep = trie[nextIndex];
						break;
					}
					pos = nextPos;
					trieIndex = nextIndex;
				}
			} else {
				// Select: the next byte picks one of the choices
				int selectChoiceCount = scanOrSelect;
				nextPos = pos + 1;
				int b = data[pos] & 0xff;
				int selectLimit = trieIndex + selectChoiceCount;
				while (true) {
					if (trieIndex == selectLimit) {
						return value;
					}
					if (b == trie[trieIndex]) {
						nextStep = trie[trieIndex + selectChoiceCount];
						if (nextPos == limit) {
							segment = segment.next;
							nextPos = segment.start;
							data = segment.data;
							limit = segment.end;
							if (segment == head) {
								segment = null;
							}
						}
						break;
					}
					trieIndex++;
				}
			}
			// A non-negative step is the index of the matched option. A negative step is the
			// negated trie offset of the next node, so -14 continues at index 14.
			if (nextStep >= 0) {
				return nextStep;
			}
			trieIndex = -nextStep;
			pos = nextPos;
		}
		if (selectTruncated) {
			return -2;
		}
		return value;
	}
}
