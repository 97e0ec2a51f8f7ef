package unnamed;

/** Stands for kotlin's string-to-number conversion file class that NumberParser extends (no members of its own). */
public class NumberParserBase {
}
