/*
 * Checks and parses numbers from text without throwing on bad input, returning null instead.
 * isValidFloatLiteral scans a string for a decimal or hexadecimal float literal, and
 * parseFloatOrNull parses only strings it accepts. parseIntOrNull and parseLongOrNull share one
 * scheme: digits are subtracted into a negative running total, so the most negative value fits,
 * and overflow is caught before each multiply and subtract.
 */
package unnamed;

public class NumberParser extends NumberParserBase {
    /**
     * Returns true only if the whole string, after trimming chars at or below space at both ends,
     * is an optional sign, a mantissa with an optional dot, an optional exponent and an optional
     * one-char f or d suffix, or is NaN or Infinity; hex forms need a p exponent. Example: "
     * -1.5e3f " passes.
     */
    public static final boolean isValidFloatLiteral(String str) {
        int last = str.length() - 1;
        int start = 0;
        while (start <= last && str.charAt(start) <= ' ')
            start++;
        if (start > last)
            return false;

        while (last > start && str.charAt(last) <= ' ')
            last--;

        if (str.charAt(start) == '+' || str.charAt(start) == '-')
            start++;
        if (start > last)
            return false;

        int start2;
        boolean isHex;

        // A lone "0" after the sign is accepted at once; a following x or X (0x78 folded to lower
        // case) switches to hex, with digits read after the two-char prefix.
        if (str.charAt(start) == '0') {
            start2 = start + 1;
            if (start2 > last)
                return true;
            isHex = (str.charAt(start2) | 0x20) == 0x78;
            if (isHex)
                start2 = start + 2;
        } else {
            start2 = start;
            isHex = false;
        }

        // The hex mantissa needs digits before or after the dot, and it cannot end the string,
        // because a hex literal must carry a p exponent. Example: "0x1.8p1" leaves start at p.
        if (isHex) {
            int digitEnd;
            for (digitEnd = start2; digitEnd <= last; digitEnd++) {
                char ch = str.charAt(digitEnd);
                // Hex digit: 0-9, a-f or A-F
                boolean c = ((ch - '0') & 65535) < 10 || (((ch | 0x20) - 'a') & 65535) < 6;
                if (!c)
                    break;
            }
            boolean hasDigits = start2 != digitEnd;
            start = -1;
            if (digitEnd <= last) {
                boolean hasDot = str.charAt(digitEnd) == '.';
                int dotEnd = hasDot ? digitEnd + 1 : digitEnd;
                int k;
                for (k = dotEnd; k <= last; k++) {
                    char ch = str.charAt(k);
                    boolean c = ((ch - '0') & 65535) < 10 || (((ch | 0x20) - 'a') & 65535) < 6;
                    if (!c)
                        break;
                }
                boolean hasDotDigits = hasDot ? dotEnd != k : false;
                if (hasDigits || hasDotDigits)
                    start = k;
            }
            if (start == -1)
                return false;
            if (start > last)
                return false;
            isHex = true;
        } else {
            int digitEnd;
            for (digitEnd = start; digitEnd <= last; digitEnd++) {
                char ch = str.charAt(digitEnd);
                int digit = (ch - '0') & 65535;
                boolean c = digit < 10;
                if (!c)
                    break;
            }
            int digitsEnd = digitEnd;
            boolean hasDigits = start != digitsEnd;
            // Reaching the end here means only digits were seen, as in "42", so start > last makes
            // the method return true below.
            if (digitEnd > last) {
                start = digitEnd;
            } else {
                boolean hasDot = str.charAt(digitEnd) == '.';
                int dotEnd = hasDot ? digitEnd + 1 : digitEnd;
                int k;
                for (k = dotEnd; k <= last; k++) {
                    char ch = str.charAt(k);
                    int digit = (ch - '0') & 65535;
                    boolean c = digit < 10;
                    if (!c)
                        break;
                }
                start = k;
                boolean hasDotDigits = hasDot ? dotEnd != k : false;
                boolean hasDigits2 = hasDigits || hasDotDigits;
                // With no digits at all, the rest can only be NaN or Infinity: a remaining length
                // of 3 or 8 chars picks which word is checked, and the case survives only when
                // Checks.matchPrefix returns start.
                if (!hasDigits2) {
                    String str1 = null;
                    if (last == start + 2)
                        str1 = "NaN";
                    else if (last == start + 7)
                        str1 = "Infinity";
                    start = str1 != null
                        ? Checks.matchPrefix(str, str1, start, false) == start ? last + 1 : -1
                        : -1;
                }
            }
            if (start == -1)
                return false;
            if (start > last)
                return true;
        }

        // Here start indexes the first char after the mantissa. OR with 0x20 folds it to lower
        // case, so e or E for decimal, or p or P for hex, marks an exponent.
        int expEnd = start + 1;
        int c = str.charAt(start) | 0x20;
        int ch = isHex ? 0x70 : 0x65;
        boolean c2 = c != ch;
        if (!c2) {
            if (expEnd > last)
                return false;
            ch = str.charAt(expEnd);
            c = 0x2b;
            c2 = ch == c;
            if (!c2) {
                ch = str.charAt(expEnd);
                int ch2 = 0x2d;
                c2 = ch == ch2;
            }
            // A sign after the exponent letter must still be followed by at least one digit.
            if (c2) {
                expEnd = start + 2;
                if (expEnd > last)
                    return false;
            }

            int expDigits = expEnd;
            while (expEnd <= last) {
                char it = str.charAt(expEnd);
                int it3 = (it - '0') & 65535;
                boolean c4 = it3 < 10;
                if (!c4)
                    break;

                expEnd++;
            }

            if (expEnd == expDigits)
                return false;
            if (expEnd > last)
                return true;
            // At most one char may follow the exponent digits, and it must be an f or d suffix, in
            // either case.
            if (expEnd == last) {
                ch = str.charAt(expEnd) | 0x20;
                boolean z = ch == 0x66;
                return z || ch == 0x64;
            }
            return false;
        } else if (isHex || !(c == 0x66 || c == 0x64))
            return false;

        if (expEnd > last)
            return true;
        return false;
    }

    /**
     * Returns null for anything isValidFloatLiteral rejects or Float.parseFloat cannot handle. A
     * null argument throws NullPointerException instead, since only NumberFormatException is
     * caught.
     */
    public static Float parseFloatOrNull(String str) {
        try {
            if (isValidFloatLiteral(str))
                return Float.parseFloat(str);
        } catch (NumberFormatException e) {
        }
        return null;
    }

    public static Integer parseIntOrNull(String str) {
        RadixChecks.checkRadix(10);
        int length = str.length();
        if (length == 0)
            return null;

        int start = 0;
        boolean isNegative = false;
        // limit is the most negative result allowed: -Integer.MAX_VALUE for unsigned or '+' input,
        // and Integer.MIN_VALUE after '-'.
        int limit = -2147483647;
        char v = str.charAt(0);
        // A first char that CharMath.compare orders below '0' is treated as a sign. Only '+' and
        // '-' pass, and a bare sign returns null.
        boolean c = CharMath.compare(v, 0x30) < 0;
        if (c) {
            start = 1;
            if (length == 1)
                return null;

            switch(v) {
                case 43:
                    isNegative = false;
                    break;
                case 45:
                    limit = Integer.MIN_VALUE;
                    isNegative = true;
                    break;
                default:
                    return null;
            }
        }
        // This bound equals Integer.MIN_VALUE / 36, truncated. While result stays at or above it,
        // multiplying by 10 cannot overflow, so the exact limit / 10 check runs only once result
        // passes it.
        int limitForMaxRadix = -59652323;
        int result = 0;

        for (int e = length; start < e; start++) {
            char ch = str.charAt(start);
            int digit = Character.digit((int) ch, 10);
            if (digit < 0)
                return null;

            boolean c2 = result < limitForMaxRadix;
            if (c2) {
                int it = -59652323;
                // The bound has already been tightened to limit / 10, so a result below it would
                // overflow on the multiply.
                if (limitForMaxRadix != it)
                    return null;

                limitForMaxRadix = limit / 10;
                c2 = result < limitForMaxRadix;
                if (c2)
                    return null;
            }

            result *= 10;
            // This checks that result - digit stays at or above limit before subtracting. Example:
            // for "2147483648" the last step has result -2147483640 against limit + digit =
            // -2147483639, so null is returned.
            c2 = result < limit + digit;
            if (c2)
                return null;

            result -= digit;
        }

        // The negative total is the answer for '-' input. Otherwise it is negated, which cannot
        // overflow because limit kept it at or above -Integer.MAX_VALUE.
        if (isNegative)
            return result;
        return -result;
    }

    /**
     * This uses the same negative-accumulation scheme as parseIntOrNull, with long bounds.
     */
    public static Long parseLongOrNull(String str) {
        RadixChecks.checkRadix(10);
        int length = str.length();
        if (length == 0)
            return null;

        int start = 0;
        boolean isNegative = false;
        long limit = -9223372036854775807L;
        char v = str.charAt(0);
        boolean c = CharMath.compare(v, 0x30) < 0;
        if (c) {
            start = 1;
            if (length == 1)
                return null;

            switch(v) {
                case '+':
                    isNegative = false;
                    break;
                case '-':
                    limit = Long.MIN_VALUE;
                    isNegative = true;
                    break;
                default:
                    return null;
            }
        }
        // This bound equals Long.MIN_VALUE / 36, truncated, and plays the same role as the int
        // bound.
        long limitForMaxRadix = -256204778801521550L;
        long result = 0L;

        for (int e = length; start < e; start++) {
            char ch = str.charAt(start);
            int digit = Character.digit((int) ch, 10);
            if (digit < 0)
                return null;

            boolean c2 = result < limitForMaxRadix;
            if (c2) {
                long it = -256204778801521550L;
                if (limitForMaxRadix != it)
                    return null;

                limitForMaxRadix = limit / 10L;
                c2 = result < limitForMaxRadix;
                if (c2)
                    return null;
            }

            result *= 10L;
            // Example: "-9223372036854775808" reaches result -9223372036854775800 with digit 8 and
            // limit Long.MIN_VALUE, so the check passes and the result is exactly Long.MIN_VALUE.
            c2 = result < limit + digit;
            if (c2)
                return null;

            result -= digit;
        }

        if (isNegative)
            return result;
        return -result;
    }
}
