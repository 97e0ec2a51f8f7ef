/*
 * Wraps an Android LocaleList in a LocaleWrapper and builds one from a comma-separated tag string.
 * Input with nothing to parse gets the shared EMPTY instance instead of a new object. Equality is
 * delegated to the wrapper, while hash code and string form read the wrapped list directly.
 * LocaleHelper decides whether two locales count as the same language variant and rejects the two
 * pseudo-locales. LocaleListApi forwards to the platform LocaleList constructor and default
 * getters.
 */
package unnamed;

import android.os.LocaleList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

public final class AppLocales {
    public static final AppLocales EMPTY;

    @NonNull
    public final LocaleWrapper localeWrapper;

    static {
        // Built from a LocaleList with no entries and shared by every caller that passes null or
        // an empty string.
        LocaleList emptyList = LocaleListApi.create();
        EMPTY = new AppLocales(new LocaleWrapper(emptyList));
    }

    public AppLocales(@NonNull LocaleWrapper wrapper) {
        this.localeWrapper = wrapper;
    }

    @NonNull
    public static AppLocales forLanguageTags(@Nullable String languageTags) {
        if (languageTags == null || languageTags.isEmpty()) {
            return EMPTY;
        }
        // A limit of -1 keeps trailing empty pieces, so "en,fr," yields three tags and the last,
        // empty one is still passed to forLanguageTag.
        String[] tagsArray = languageTags.split(",", -1);
        int length = tagsArray.length;
        Locale[] localesArray = new Locale[length];
        for (int i = 0; i < length; i++) {
            localesArray[i] = LocaleHelper.forLanguageTag(tagsArray[i]);
        }
        LocaleList localeList = LocaleListApi.create(localesArray);
        return new AppLocales(new LocaleWrapper(localeList));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AppLocales && this.localeWrapper.equals(((AppLocales) obj).localeWrapper);
    }

    @Override
    public int hashCode() {
        return this.localeWrapper.list.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return this.localeWrapper.list.toString();
    }

    public static final class LocaleHelper {
        /**
         * English tagged XA and Arabic tagged XB; matches refuses to pair either of these with any
         * other locale of the same language.
         */
        public static final Locale[] pseudoLocales = new Locale[]{new Locale("en", "XA"), new Locale("ar", "XB")};

        public static Locale forLanguageTag(String languageTag) {
            return Locale.forLanguageTag(languageTag);
        }

        /**
         * Exact equality wins first, so en-XA matches en-XA; a different language never matches;
         * otherwise a pseudo-locale on either side gives false, so en-XA against en is false.
         */
        public static boolean matches(Locale locale, Locale locale2) {
            if (locale.equals(locale2)) {
                return true;
            } else if (!locale.getLanguage().equals(locale2.getLanguage())) {
                return false;
            } else {
                for (Locale pseudo : pseudoLocales) {
                    if (pseudo.equals(locale)) {
                        return false;
                    }
                }
                for (Locale pseudo : pseudoLocales) {
                    if (pseudo.equals(locale2)) {
                        return false;
                    }
                }
                // If LocaleUtils yields no script key for the first locale, the country decides:
                // an empty country matches any, otherwise both countries must be equal. If it does
                // yield a key, the second locale's key must equal it.
                String key = LocaleUtils.key(LocaleUtils.script(LocaleUtils.likely(locale)));
                if (key.isEmpty()) {
                    String country = locale.getCountry();
                    return country.isEmpty() || country.equals(locale2.getCountry());
                } else {
                    return key.equals(LocaleUtils.key(LocaleUtils.script(LocaleUtils.likely(locale2))));
                }
            }
        }
    }

    public static final class LocaleListApi {
        public static LocaleList getAdjusted() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }

        public static LocaleList create(Locale... locales) {
            return new LocaleList(locales);
        }
    }
}
