package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Name under which the code reads kotlin's Charsets: DEFAULT is UTF-8. */
public final class CharsetConstants {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private CharsetConstants() {
    }
}
