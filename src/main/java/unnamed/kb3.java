/*
 * Static string helpers. They capitalise the first character, compare strings null-tolerantly with
 * optional case folding, match regions and prefixes, replace every occurrence of a substring, and
 * replace the first "%d" with a value.
 */
package unnamed;

import java.util.Locale;

public class kb3 extends jb3 {
    /**
     * Returns str unchanged unless its first char is lower case; only that char is converted. For
     * example, "village" becomes "Village", and "" or "Village" come back unchanged.
     */
    public static String s(String str) {
        str.getClass();
        Locale locale = Locale.getDefault();
        locale.getClass();
        if (str.length() > 0) {
            char cCharAt = str.charAt(0);
            if (Character.isLowerCase(cCharAt)) {
                StringBuilder sb = new StringBuilder();
                char titleChar = Character.toTitleCase(cCharAt);
                // Title case is used when it differs from upper case, as for digraph letters.
                // Otherwise the first char is upper-cased as a string in the default locale, which
                // can give a locale-specific letter or more than one char.
                if (titleChar != Character.toUpperCase(cCharAt)) {
                    sb.append(titleChar);
                } else {
                    String strUpperCase = str.substring(0, 1).toUpperCase(locale);
                    strUpperCase.getClass();
                    sb.append(strUpperCase);
                }
                sb.append((CharSequence) str, 1, str.length());
                return sb.toString();
            }
        }
        return str;
    }

    public static boolean t(String str, String other, boolean ignoreCase) {
        // null equals only null. A non-null str compared with null gives false through equals.
        if (str == null) {
            return other == null;
        }
        if (!ignoreCase) {
            return str.equals(other);
        }
        return str.equalsIgnoreCase(other);
    }

    /**
     * Compares i3 chars of str starting at i with other starting at i2. Offsets out of range give
     * false rather than an exception.
     */
    public static final boolean u(int i, int i2, int i3, String str, String other, boolean ignoreCase) {
        str.getClass();
        other.getClass();
        if (!ignoreCase) {
            return str.regionMatches(i, other, i2, i3);
        }
        return str.regionMatches(ignoreCase, i, other, i2, i3);
    }

    public static String v(String str, String oldValue, String newValue) {
        str.getClass();
        oldValue.getClass();
        newValue.getClass();
        // A negative result means no match, and str itself is returned.
        int i = nb3.B(str, oldValue, 0, false);
        if (i < 0) {
            return str;
        }
        int length = oldValue.length();
        // step is at least 1, so an empty oldValue still moves the search forward.
        int step = length >= 1 ? length : 1;
        int length2 = str.length() - length;
        // The capacity assumes a single replacement. A negative sum means the int overflowed,
        // which is reported as OutOfMemoryError.
        int length3 = newValue.length() + length2;
        if (length3 < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder sb = new StringBuilder(length3);
        int start = 0;
        do {
            // Each pass copies the text before the match, then newValue, and resumes just after
            // the match.
            sb.append((CharSequence) str, start, i);
            sb.append(newValue);
            start = i + length;
            // A match position at the end of str leaves nothing further to search.
            if (i < str.length()) {
                i = nb3.B(str, oldValue, i + step, false);
            } else {
                break;
            }
        } while (i > 0);
        // Appends the tail after the last match.
        sb.append((CharSequence) str, start, str.length());
        return sb.toString();
    }

    /**
     * Replaces only the first "%d" in str with value, so "Level %d" with "5" gives "Level 5".
     * Without a "%d", str is returned unchanged.
     */
    public static String w(String str, String value) {
        value.getClass();
        int i = nb3.D(str, "%d", 0, false, 2);
        if (i < 0) {
            return str;
        }
        int end = "%d".length() + i;
        if (end >= i) {
            return str.substring(0, i) + ((Object) value) + str.substring(end, str.length());
        }
        vs.c("End index (", end, ") is less than start index (", i);
        return null;
    }

    /**
     * The case-sensitive form uses startsWith at offset i. The case-folding form compares the
     * whole prefix at i through u.
     */
    public static boolean x(int i, String str, String prefix, boolean ignoreCase) {
        str.getClass();
        if (!ignoreCase) {
            return str.startsWith(prefix, i);
        }
        return u(i, 0, prefix.length(), str, prefix, ignoreCase);
    }

    /**
     * Same as x at offset 0. A null prefix throws NullPointerException up front.
     */
    public static boolean y(String str, String prefix, boolean ignoreCase) {
        str.getClass();
        prefix.getClass();
        if (!ignoreCase) {
            return str.startsWith(prefix);
        }
        return u(0, 0, prefix.length(), str, prefix, ignoreCase);
    }
}
