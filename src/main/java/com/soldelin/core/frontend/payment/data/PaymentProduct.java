/*
 * Holds an immutable description of a purchasable product, filled either directly through the
 * all-arguments constructor or from a SessionGetResponse. The response-based constructor copies
 * identifier, price and currency, picks SUBSCRIPTION or CONSUMABLE from the response's
 * subscription flag, and then builds a display price string from the minor-unit price, locale and
 * currency. isConsumable and isSubscription only compare the stored type.
 */
package com.soldelin.core.frontend.payment.data;

import com.soldelin.core.frontend.payment.enums.PaymentProductType;
import com.soldelin.core.frontend.payment.sessionapi.data.SessionGetResponse;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import lombok.AllArgsConstructor;
import lombok.Value;

@Value
@AllArgsConstructor
public class PaymentProduct {
    String productIdentifier;
    PaymentProductType paymentProductType;
    int priceInCents;
    String currencyCode;
    String localizedPrice;
    String localizedTitle;
    String description;

    public PaymentProduct(SessionGetResponse product) {
        this.productIdentifier = product.productId;
        this.priceInCents = product.price;
        this.currencyCode = product.currency;
        this.localizedTitle = this.productIdentifier;
        this.description = "";
        this.paymentProductType = product.isSubscription
                ? PaymentProductType.SUBSCRIPTION
                : PaymentProductType.CONSUMABLE;
        // Runs last because it reads priceInCents and currencyCode, which are assigned above.
        this.localizedPrice = getLocalizedPrice(this.priceInCents, product.locale, this.currencyCode);
    }

    // Formats a price given in minor units for a locale like "en_US"; falls back to the raw number.
    private String getLocalizedPrice(long price, String localeString, String currencyCode) {
        BigDecimal bigDecimal = new BigDecimal(price);
        String[] locale = localeString.split("_");
        // A locale without exactly one underscore, such as "en", or an empty currency code returns
        // the bare number, so 499 stays "499".
        if (locale.length != 2 || currencyCode.isEmpty()) {
            return String.valueOf(price);
        }
        int fractionDigits = Currency.getInstance(currencyCode).getDefaultFractionDigits();
        // For "USD", which has two default fraction digits, 499 becomes 4.99, and an en_US
        // currency formatter renders that as "$4.99".
        BigDecimal correctedBigDecimalPrice = bigDecimal.movePointLeft(fractionDigits);
        return NumberFormat.getCurrencyInstance(new Locale(locale[0], locale[1])).format(correctedBigDecimalPrice);
    }

    public boolean isConsumable() {
        return paymentProductType == PaymentProductType.CONSUMABLE;
    }

    public boolean isSubscription() {
        return paymentProductType == PaymentProductType.SUBSCRIPTION;
    }
}
