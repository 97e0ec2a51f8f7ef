/*
 * Translates UI strings using gettext .po catalogs stored in the app's assets, keeping one map per
 * locale. setMarketLocale turns a market code such as "dk" into a locale such as "da_DK" and loads
 * it. loadLocale parses a catalog once, caches it in catalogs and makes it current. translate
 * looks the string up in the current catalog and falls back to the input. en_EN is treated as the
 * source language, so it is never loaded and strings pass through unchanged.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TranslationManager {
    public ConcurrentHashMap catalogs;
    public Context context;
    public String locale;
    /**
     * Maps market codes to catalog folder names; several codes, such as uk, us and zz, share
     * en_EN.
     */
    public static final ConcurrentHashMap<String, String> LOCALE_CODES = new ConcurrentHashMap<>();

    static {
        LOCALE_CODES.put("en", "en_EN");
        LOCALE_CODES.put("dk", "da_DK");
        LOCALE_CODES.put("ae", "ar_AE");
        LOCALE_CODES.put("br", "pt_BR");
        LOCALE_CODES.put("ch", "de_CH");
        LOCALE_CODES.put("cz", "cs_CZ");
        LOCALE_CODES.put("de", "de_DE");
        LOCALE_CODES.put("es", "es_ES");
        LOCALE_CODES.put("gr", "el_GR");
        LOCALE_CODES.put("fr", "fr_FR");
        LOCALE_CODES.put("hr", "hr_HR");
        LOCALE_CODES.put("hu", "hu_HU");
        LOCALE_CODES.put("it", "it_IT");
        LOCALE_CODES.put("nl", "nl_NL");
        LOCALE_CODES.put("no", "nb_NO");
        LOCALE_CODES.put("pl", "pl_PL");
        LOCALE_CODES.put("pt", "pt_PT");
        LOCALE_CODES.put("ru", "ru_RU");
        LOCALE_CODES.put("ro", "ro_RO");
        LOCALE_CODES.put("si", "sl_SI");
        LOCALE_CODES.put("sk", "sk_SK");
        LOCALE_CODES.put("se", "sv_SE");
        LOCALE_CODES.put("th", "th_TH");
        LOCALE_CODES.put("tr", "tr_TR");
        LOCALE_CODES.put("ua", "uk_UA");
        LOCALE_CODES.put("uk", "en_EN");
        LOCALE_CODES.put("us", "en_EN");
        LOCALE_CODES.put("zz", "en_EN");
    }

    public TranslationManager(Context context) {
        this.context = context;
        this.catalogs = new ConcurrentHashMap();
    }

    /**
     * Returns the text between the first and last double quote, so msgid "Hi" gives Hi. With one
     * quote or none, the two indexes match and the result is empty.
     */
    public static String extractQuoted(String str) {
        int indexOf = str.indexOf(34);
        int lastIndexOf = str.lastIndexOf(34);
        return indexOf == lastIndexOf ? "" : str.substring(indexOf == -1 ? 0 : indexOf + 1, lastIndexOf == -1 ? str.length() : lastIndexOf);
    }

    /**
     * Returns true when the locale is cached, is en_EN, has no catalog file, or was parsed; it
     * returns false only when opening the asset fails with another exception. A missing file still
     * switches locale, so translate then finds no map and returns keys unchanged.
     */
    public final boolean loadLocale(String str) {
        if (this.catalogs.containsKey(str)) {
            this.locale = str;
            return true;
        }
        if (str.equals("en_EN")) {
            this.locale = str;
            return true;
        }
        HashMap hashMap = new HashMap();

        try (InputStream sourceFileInput = this.context.getAssets().open("lang/" + str + "/LC_MESSAGES/lang.po");
             InputStreamReader streamReader = new InputStreamReader(sourceFileInput)) {
            try (BufferedReader reader = new BufferedReader(streamReader)) {
                for (String line; reader.ready() && (line = reader.readLine()) != null; ) {
                    if (line != null && !line.isEmpty() && line.charAt(0) != '#' && line.startsWith("msgid")) {
                        StringBuilder msgId = new StringBuilder();
                        // Joins the msgid line with any following lines until msgstr, unescaping
                        // \n, \r and \". For msgid "" followed by "Hello" the key becomes Hello.
                        do {
                            msgId.append(extractQuoted(line).replace("\\n", "\n").replace("\\r", "\r").replace("\\\"", "\""));
                            line = reader.readLine();
                        } while (line != null && !line.startsWith("msgstr"));
                        StringBuilder msgStr = new StringBuilder();
                        // The msgstr value runs until a blank line or end of file, so entries must
                        // be separated by an empty line or the next msgid is swallowed into this
                        // value.
                        while (line != null && !line.isEmpty()) {
                            msgStr.append(extractQuoted(line).replace("\\n", "\n").replace("\\r", "\r").replace("\\\"", "\""));
                            line = reader.readLine();
                        }
                        // Skips an empty msgid, which in .po files is the header entry.
                        if (!msgId.toString().isEmpty()) {
                            hashMap.put(msgId.toString(), msgStr.toString());
                        }
                    }
                }
            } catch (Exception e) {
                // A read error keeps the entries parsed so far; the partial map is still cached
                // and made current below.
                e.printStackTrace();
            }
        } catch (FileNotFoundException unused) {
            this.locale = str;
            return true;
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
        this.catalogs.put(str, hashMap);
        this.locale = str;
        return true;
    }

    public final void setMarketLocale(String str) {
        // The raw market code is recorded with Crashlytics even when it has no mapping; in that
        // case the current locale stays unchanged.
        FirebaseCrashlytics.getInstance().setCustomKey("Market", str);
        if (LOCALE_CODES.containsKey(str)) {
            loadLocale((String) LOCALE_CODES.get(str));
        }
    }

    public final String translate(String str) {
        String value = str;
        try {
            // Any exception here, such as locale not yet being set, is swallowed and the input is
            // returned as is.
            if (!this.locale.equals("en_EN")) {
                Map map = (Map) this.catalogs.get(this.locale);
                if (map != null && map.containsKey(value)) {
                    value = (String) map.get(value);
                }
            }
        } catch (Exception unused) {
        }
        return value;
    }
}
