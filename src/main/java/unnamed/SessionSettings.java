/*
 * Immutable holder for session options, all set in one constructor call, plus a nested pair of
 * strings. Every field is public and final and keeps the value passed in. None is checked for
 * null.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;

import org.json.JSONArray;

public final class SessionSettings {
    public final boolean accessible;
    public final boolean darkMode;
    public final String locale;
    /**
     * The EnumSet is stored by reference, so changes the caller makes to it later show up here.
     */
    public final EnumSet<SessionFlag> flags;
    public final boolean sandbox;
    public final SessionTheme theme;
    public final boolean debugEnabled;
    public final boolean verbose;
    public final int timeoutSeconds;
    /**
     * The JSONArray is stored by reference, just like flags.
     */
    public final JSONArray extras;
    public final String userAgent;
    public final String endpoint;
    public final String token;
    public final String version;

    /**
     * Parameters come in a different order from the field declarations. When adding an option,
     * match parameters to fields by name, not by position.
     */
    public SessionSettings(final boolean debugEnabled, final String locale, final boolean sandbox, final int timeoutSeconds, final EnumSet<SessionFlag> flags, final HashMap hashMap, final boolean verbose, final SessionTheme theme, final String firstText, final String secondText, final boolean accessible, final boolean darkMode, final JSONArray extras, final String userAgent, final String endpoint, final String token, final String version) {
        this.debugEnabled = debugEnabled;
        this.locale = locale;
        this.sandbox = sandbox;
        this.timeoutSeconds = timeoutSeconds;
        this.flags = flags;
        this.verbose = verbose;
        this.theme = theme;
        this.accessible = accessible;
        this.darkMode = darkMode;
        this.extras = extras;
        this.userAgent = userAgent;
        this.endpoint = endpoint;
        this.token = token;
        this.version = version;
    }

    /**
     * Plain holder for two strings, stored as given and possibly null.
     */
    public static final class StringPair {
        public final String first;
        public final String second;

        public StringPair(final String first, final String second) {
            this.first = first;
            this.second = second;
        }
    }
}
