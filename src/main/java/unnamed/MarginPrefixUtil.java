/*
 * Removes a leading "|" margin from each line of a multi-line string, after any leading
 * whitespace, and rejoins the kept lines.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MarginPrefixUtil
extends UtilityBase {
    public static String stripMarginPrefix(String string) {
        if (!Checks.isBlank("|")) {
            List lines = Checks.lines(string);
            // The original length presizes the builder used for joining.
            int length = string.length();
            lines.size();
            int lastIndex = lines.size() - 1;
            ArrayList result = new ArrayList<>();
            Iterator iterator = lines.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // Guards the running index against int overflow past Integer.MAX_VALUE lines.
                if (index < 0) {
                    CollectionChecks.throwIndexOverflow();
                    throw null;
                }
                String line = (String) item;
                // Blank first and last lines are dropped
                if (index != 0 && index != lastIndex || !Checks.isBlank(line)) {
                    int lineLength = line.length();
                    int firstNonWhitespace = 0;
                    // Finds the first non-whitespace character; -1 means the line is empty or all
                    // whitespace.
                    while (true) {
                        if (firstNonWhitespace >= lineLength) {
                            firstNonWhitespace = -1;
                            break;
                        }
                        if (!RadixChecks.isWhitespace(line.charAt(firstNonWhitespace))) {
                            break;
                        }
                        firstNonWhitespace++;
                    }
                    String stripped;
                    // Lines without the marker at that position, including all-whitespace ones,
                    // are kept unchanged. For example, "  |ab" becomes "ab", while "  ab" stays "
                    // ab".
                    if (firstNonWhitespace == -1 || !StringUtils2.startsWithAt(firstNonWhitespace, line, "|", false)) {
                        stripped = null;
                    } else {
                        stripped = line.substring("|".length() + firstNonWhitespace);
                    }
                    if (stripped != null) {
                        line = stripped;
                    }
                } else {
                    // A null line marks a dropped blank edge line and is skipped when collecting.
                    line = null;
                }
                if (line != null) {
                    result.add(line);
                }
                index = nextIndex;
            }
            StringBuilder builder = new StringBuilder(length);
            JoinUtils.joinTo(result, builder);
            return builder.toString();
        }
        Errors.illegalArgument("marginPrefix must be non-blank string.");
        return null;
    }
}
