/*
 * Resolves enum keys to localized text from resource bundles, chosen by a locale string such as
 * "en_DK". Bundles are cached per locale string after a successful load; when a load fails, a
 * shared en-DK bundle is used instead and not cached, so the load is retried on the next call.
 * Lookup never throws: any failure yields the key's own text, and both paths pass through
 * stripMessageContext.
 */
package com.soldelin.core.frontend.payment;

import android.util.Log;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Localization class for loca from file
 */
public final class Loca {
    /**
     * Used by the one-argument getLocalizedText; changed only by setLocale.
     */
    private static String locale = "en_DK";
    private static final String BUNDLE_BASE_NAME = "com.soldelin.core.frontend.payment.Messages";
    private static final Map<String, ResourceBundle> resourceBundleCache = new ConcurrentHashMap<>();
    private static ResourceBundle DEFAULT_BUNDLE;

    private static void LazyLoadDefaultBundle() {
        // The class lock makes concurrent failed loads create the default bundle once; if its own
        // load fails, it stays null and is retried.
        synchronized (Loca.class) {
            if (DEFAULT_BUNDLE == null) {
                try {
                    DEFAULT_BUNDLE = ResourceBundle.getBundle(BUNDLE_BASE_NAME, new Locale("en", "DK"));
                } catch (Exception e) {
                    Log.e("Payment", "Failed to load default resource bundle", e);
                }
            }
        }
    }

    private static Locale getLocale(String locale) {
        // "en_dk" gives language en, country DK; text without an underscore throws here, which
        // getResourceBundle catches, and parts after the second are ignored.
        String[] parts = locale.split("_");
        return new Locale(parts[0].toLowerCase(), parts[1].toUpperCase());
    }

    public static String getLocalizedText(String locale, LocaKey key) {
        try {
            ResourceBundle resourceBundle = getResourceBundle(locale);
            String templateKey = key.toString() + "|";
            //if no entry can be found, fall back to the key itself without its context prefix
            String localizedString = null;
            // Each key starting with the enum's text plus '|' matches; with several matches, the
            // one enumerated last wins.
            for (Enumeration<String> keys = resourceBundle.getKeys(); keys.hasMoreElements(); ) {
                String result = keys.nextElement();
                if (!result.startsWith(templateKey)) {
                    continue;
                }
                localizedString = resourceBundle.getString(result);
            }
            if (localizedString == null) {
                throw new Exception("Key not found");
            }
            return stripMessageContext(localizedString);

        } catch (Exception e1) {
            // Reached on a missing key, a null bundle or any other exception.
            return stripMessageContext(key.toString());
        }

    }

    private static ResourceBundle getResourceBundle(String locale) {
        ResourceBundle resourceBundle;
        if (resourceBundleCache.containsKey(locale)) {
            return resourceBundleCache.get(locale);
        }
        try {
            resourceBundle = ResourceBundle.getBundle(BUNDLE_BASE_NAME, getLocale(locale));
            Log.d("Payment", "Loaded resource bundle for " + locale + ". Result: " + resourceBundle);
            resourceBundleCache.put(locale, resourceBundle);

        } catch (Exception e) {
            LazyLoadDefaultBundle();
            resourceBundle = DEFAULT_BUNDLE;
        }
        return resourceBundle;
    }


    public static void setLocale(String locale) {
        Loca.locale = locale;
        Log.d("Payment", "Setting locale to " + locale);
    }

    private static String stripMessageContext(String key) {
        if (key.contains("|")) {
            // "shop|Buy now" returns "Buy now"; later bars stay in the text.
            return key.substring(key.indexOf('|') + 1);
        } else {
            return key;
        }
    }

    public static String getLocalizedText(LocaKey key) {
        return Loca.getLocalizedText(locale, key);
    }
}
