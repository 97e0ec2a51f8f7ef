/*
 * Turns decimal text into a long. Strings of up to nine characters go through a hand-written digit
 * loop, and longer ones go to Long.parseLong. Short input that the loop can't handle, such as a
 * lone minus sign or any non-digit character, goes to Integer.parseInt, which either parses it or
 * throws NumberFormatException.
 */
package unnamed;

public final class LongParser {
    /**
     * Decimal text of Long.MAX_VALUE, computed once when the class loads.
     */
    public static final String LONG_MAX_TEXT;

    static {
        String.valueOf(Long.MIN_VALUE).substring(1);
        LONG_MAX_TEXT = String.valueOf(Long.MAX_VALUE);
    }

    // Parses up to nine characters digit by digit; longer input goes through Long.parseLong
    public static long parseLongFast(String str) {
        // Nine characters hold at most 999,999,999, which fits in an int, so the loop's int total
        // cannot overflow.
        if (str.length() > 9) {
            return Long.parseLong(str);
        }
        boolean negative = false;
        // Empty input throws StringIndexOutOfBoundsException here.
        char c = str.charAt(0);
        int length = str.length();
        int index = 1;
        if (c == '-') {
            negative = true;
        }
        int value;
        parse:
        {
            if (negative) {
                if (length == 1 || length > 10) {
                    value = Integer.parseInt(str);
                    break parse;
                }
                c = str.charAt(1);
                index = 2;
            } else if (length > 9) {
                value = Integer.parseInt(str);
                break parse;
            }
            if (c > '9' || c < '0') {
                value = Integer.parseInt(str);
                break parse;
            }
            value = c - '0';
            if (index < length) {
                char charAt = str.charAt(index++);
                if (charAt > '9' || charAt < '0') {
                    value = Integer.parseInt(str);
                    break parse;
                }
                value = (charAt - '0') + value * 10;
                if (index < length) {
                    charAt = str.charAt(index++);
                    if (charAt > '9' || charAt < '0') {
                        value = Integer.parseInt(str);
                        break parse;
                    }
                    value = (charAt - '0') + value * 10;
                    while (index < length) {
                        charAt = str.charAt(index++);
                        if (charAt > '9' || charAt < '0') {
                            value = Integer.parseInt(str);
                            break parse;
                        }
                        value = value * 10 + (charAt - '0');
                    }
                }
            }
            // Example: "-123" sets negative, starts from '1', builds 12 and then 123, and negates
            // to -123.
            if (negative) {
                value = -value;
            }
        }
        return value;
    }
}
