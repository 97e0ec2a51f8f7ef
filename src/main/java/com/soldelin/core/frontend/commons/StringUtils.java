/*
 * Holds one string check: true for a null or zero-length sequence.
 */
package com.soldelin.core.frontend.commons;

public class StringUtils {
    public static boolean isNullOrEmpty(CharSequence string) {
        return string == null || string.length() == 0;
    }
}
