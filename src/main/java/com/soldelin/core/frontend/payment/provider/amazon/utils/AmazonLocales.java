/*
 * Turns a store price string into whole cents, and builds a locale and currency code from a
 * country. getPriceInCents first tries extractPrice, which takes the first digit group and treats
 * whichever of dot or comma comes last as the decimal point. It then falls back to parseCurrency,
 * which uses the locale's currency format. Each result must pass isPriceInCentsInvalid, a
 * digit-count check; a failed or throwing attempt is logged and the next one is tried, and 0 is
 * returned when both fail.
 */
package com.soldelin.core.frontend.payment.provider.amazon.utils;

import com.soldelin.core.frontend.payment.LocalLogger;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Currency;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AmazonLocales {

    private static final LocalLogger logger = new LocalLogger("AmazonLocales");

    // region Constants
    public static final int CENT_MULTIPLIER = 100;
    private static final BigDecimal BIG_DECIMAL_CENT_MULTIPLIER = new BigDecimal(CENT_MULTIPLIER);
    private static final String PARSE_EXCEPTION_TEXT = "Price in cents is not valid. Price: %s PriceInCents: %d\"";

    private static final String WHITESPACE = " ";
    private static final String NON_BREAKING_WHITESPACE = '\u00A0' + "";
    private static final String NARROW_NON_BREAKING_WHITESPACE = '\u202F' + "";
    private static final String EMPTY_STRING = "";
    private static final String DOT = ".";
    private static final String COMMA = ",";
    // endregion

    private final Pattern pricePattern = Pattern.compile("(\\d+(?:[.,]\\d+)*+)");

    /**
     * Retrieves the currency code associated with a given locale.
     *
     * @param locale The Locale object for which the currency code needs to be determined.
     * @return The currency code as a String.
     */
    public String getCurrencyCode(Locale locale) {
        // Currency.getInstance throws IllegalArgumentException when the locale's country is not a
        // supported ISO 3166 code.
        return Currency.getInstance(locale).getCurrencyCode();
    }

    /**
     * Retrieves the locale based on the given country.
     *
     * @param country The country for which to retrieve the locale.
     * @return Return the locale based on the country and the current language.
     */
    public Locale getLocale(String country) {
        // Only the country comes from the caller and the language is the device default, so "DE"
        // on an English device gives en_DE.
        return new Locale(Locale.getDefault().getLanguage(), country);
    }

    /**
     * Return the price in cent
     */
    public int getPriceInCents(Locale locale, String price) {
        try {
            double price1 = extractPrice(price);
            // BigDecimal.valueOf goes through the double's shortest decimal text, so 19.99 becomes
            // exactly 1999 cents; intValue drops any fraction of a cent.
            int priceInCents = BigDecimal.valueOf(price1).multiply(BIG_DECIMAL_CENT_MULTIPLIER).intValue();
            // Catches a misread separator: "1.000" is parsed as 1.0, giving 100 cents, but the
            // text has 4 counted digits against 3, so the locale parse below is tried instead.
            if (isPriceInCentsInvalid(price, priceInCents)) {
                throw new ParseException(String.format(PARSE_EXCEPTION_TEXT, price, priceInCents), -1);
            }

            return priceInCents;
        } catch (ParseException | NumberFormatException e) {
            // NumberFormatException comes from Double.parseDouble when more than one dot survives,
            // as in "1.2.3".
            logger.verbose("getPriceInCents - extractPrice method throw an exception. Message: " + e.getLocalizedMessage());
        }

        try {
            double number = parseCurrency(locale, price);
            int priceInCents = BigDecimal.valueOf(number).multiply(BIG_DECIMAL_CENT_MULTIPLIER).intValue();
            if (isPriceInCentsInvalid(price, priceInCents)) {
                throw new ParseException(String.format(PARSE_EXCEPTION_TEXT, price, priceInCents), -1);
            }

            return priceInCents;
        } catch (ParseException e) {
            logger.verbose(
                    "getPriceInCents - parseCurrency method throw an exception. Message: " + e.getLocalizedMessage());
        }

        return 0;
    }

    private double parseCurrency(Locale locale, String price) throws ParseException {
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        DecimalFormat decimalFormat = (DecimalFormat) format;
        // DecimalFormat.parse throws ParseException when no number can be read from the start of
        // the text under this locale's currency pattern.
        decimalFormat.setParseIntegerOnly(false);
        Number number = decimalFormat.parse(price);

        return number != null ? number.doubleValue() : 0;
    }

    /**
     * A leading zero is not counted, so "0,99" counts 2 digits, the same as 99. The result may
     * have 0 to 2 more digits than the text because whole prices gain cents: "12" counts 2 digits
     * and 1200 has 4.
     */
    private boolean isPriceInCentsInvalid(String price, int priceInCents) {
        boolean isFirst = true;
        int numbersBeforeDot = 0;

        for (int i = 0; i < price.length(); i++) {
            if (Character.isDigit(price.charAt(i))) {
                if (isFirst) {
                    isFirst = false;

                    if (Character.getNumericValue(price.charAt(i)) == 0) {
                        continue;
                    }
                }

                numbersBeforeDot++;
            }
        }

        // log10(0) is negative infinity, which casts to Integer.MIN_VALUE, so a result of 0 is
        // always invalid.
        int digits = (int) (Math.log10(priceInCents) + 1);
        int digitDiff = digits - numbersBeforeDot;
        return digitDiff < 0 || digitDiff > 2;
    }

    private double extractPrice(String checkPrice) {
        String price = checkPrice;
        price = price.replace(WHITESPACE, EMPTY_STRING).replace(NON_BREAKING_WHITESPACE, EMPTY_STRING).replace(NARROW_NON_BREAKING_WHITESPACE, EMPTY_STRING);
        // Removing plain, non-breaking and narrow non-breaking spaces lets a grouped price such as
        // "1 234,56" match as one group, which is then read as 1234.56.
        Matcher matcher = pricePattern.matcher(price);

        if (matcher.find()) {
            String priceText = matcher.group();
            int positionDOT = priceText.lastIndexOf(DOT);
            int positionCOMMA = priceText.lastIndexOf(COMMA);
            boolean hasDot = positionDOT != -1;
            boolean hasComma = positionCOMMA != -1;

            if (hasDot && hasComma && positionDOT > positionCOMMA) {
                // 1,000.00
                priceText = priceText.replace(COMMA, EMPTY_STRING);
            } else if (hasDot && hasComma && positionCOMMA > positionDOT) {
                // 1.000,00
                priceText = priceText.replace(DOT, EMPTY_STRING).replace(COMMA, DOT);
            } else if (hasComma && !hasDot) {
                // 1000,00
                priceText = priceText.replace(COMMA, DOT);
            }

            return Double.parseDouble(priceText);
        } else {
            logger.error("getPriceInCents - error while parsing price for amazon product. price: " + price);
        }

        return 0;
    }
}
