/*
 * Converts Google Play ProductDetails into PaymentProduct objects. toPaymentProduct chooses by
 * product type. In-app products take their price and currency from their one-time offer, and
 * subscriptions take them from the first pricing phase of the last subscription offer. Both then
 * share id, title, description and a price converted from micros to cents. Missing offer data and
 * unknown types are reported as non-fatal events through ErrorReporting; an in-app product without
 * an offer, or an unknown type, yields null.
 */
package com.soldelin.core.frontend.payment.provider.google;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.soldelin.core.frontend.payment.ErrorReporting;
import com.soldelin.core.frontend.payment.data.PaymentProduct;
import com.soldelin.core.frontend.payment.enums.PaymentProductType;
import com.soldelin.core.frontend.payment.provider.google.utils.MathExtension;

import java.util.List;

import lombok.experimental.UtilityClass;

/**
 * Utility class that handles {@link ProductDetails} products from Google Play billing
 */
@UtilityClass
public final class ProductConverter {

    private static PaymentProduct createConsumable(ProductDetails details) {
        ProductDetails.OneTimePurchaseOfferDetails offerDetails = details.getOneTimePurchaseOfferDetails();

        if (offerDetails != null) {
            String productPriceCurrencyCode = offerDetails.getPriceCurrencyCode();
            String localizedPrice = offerDetails.getFormattedPrice();
            long priceInMicros = offerDetails.getPriceAmountMicros();

            return createPaymentProductWithCommonData(details, priceInMicros, PaymentProductType.CONSUMABLE, localizedPrice,
                    productPriceCurrencyCode);
        }

        ErrorReporting.getCurrent().logNonFatalEvent("OneTimePurchaseOfferDetails should never be null when the product type is INAPP.");
        return null;
    }

    private static PaymentProduct createSubscription(ProductDetails details) {
        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = details.getSubscriptionOfferDetails();

        // The validation only logs; it neither returns nor throws, so the indexing below runs
        // regardless of what it found.
        validateSubscriptionOffers(subscriptionOfferDetails);

        // Only the last offer in the list, and only the first of its pricing phases, determine the
        // price; other offers and phases are ignored.
        ProductDetails.PricingPhase lastPricingPhase = subscriptionOfferDetails
                .get(subscriptionOfferDetails.size() - 1)
                .getPricingPhases()
                .getPricingPhaseList()
                .get(0);

        String productPriceCurrencyCode = lastPricingPhase.getPriceCurrencyCode();
        String localizedPrice = lastPricingPhase.getFormattedPrice();
        long priceInMicros = lastPricingPhase.getPriceAmountMicros();

        return createPaymentProductWithCommonData(details, priceInMicros, PaymentProductType.SUBSCRIPTION, localizedPrice,
                productPriceCurrencyCode);
    }

    /**
     * Shared by both product kinds, so only the price, currency, formatted price and type differ
     * between them; the rest is taken straight from details.
     */
    private static PaymentProduct createPaymentProductWithCommonData(ProductDetails details, long priceInMicros,
            PaymentProductType productType, String localizedPriceString, String priceCurrencyCode) {

        String productId = details.getProductId();
        String title = details.getTitle();
        String description = details.getDescription();

        int priceInCents = microsToCents(priceInMicros);

        return new PaymentProduct(productId, productType, priceInCents, priceCurrencyCode, localizedPriceString, title, description);
    }

    /**
     * Each problem is reported through ErrorReporting and checking stops at the first one found.
     */
    private static void validateSubscriptionOffers(List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails) {
        // Checks run in order of dependence: the list must exist before it can be tested for
        // emptiness, and it must be non-empty before its last element's phases can be read, which
        // is why each earlier problem returns.
        if (subscriptionOfferDetails == null) {
            ErrorReporting.getCurrent().logNonFatalEvent("SubscriptionOfferDetails should never be null when the product type is SUBS.");
            return;
        }

        if (subscriptionOfferDetails.isEmpty()) {
            ErrorReporting.getCurrent().logNonFatalEvent("SubscriptionOfferDetails should never be empty when the product type is SUBS.");
            return;
        }

        List<ProductDetails.PricingPhase> pricingPhaseList = subscriptionOfferDetails
                .get(subscriptionOfferDetails.size() - 1)
                .getPricingPhases()
                .getPricingPhaseList();

        if (pricingPhaseList.isEmpty()) {
            ErrorReporting.getCurrent().logNonFatalEvent("PricingPhaseList should never be empty when the product type is SUBS.");
        }
    }

    /**
     * Converts a {@link ProductDetails} object into a {@link PaymentProduct} object.
     *
     * @param details the product details to convert
     * @return the converted payment product, or null if the product type is unknown
     */
    public static PaymentProduct toPaymentProduct(ProductDetails details) {
        String productType = details.getProductType();

        // Switching on a String throws NullPointerException if getProductType returns null.
        switch (productType) {
            case BillingClient.ProductType.INAPP:
                return createConsumable(details);
            case BillingClient.ProductType.SUBS:
                return createSubscription(details);
            default:
                ErrorReporting.getCurrent().logNonFatalEvent("Unknown product type: " + productType);
                return null;
        }
    }

    /**
     * Converts micros to cents.
     * Values below 10,000 micros are reported as invalid and converted to 0.
     *
     * @param valueInMicros The value in micros to convert.
     * @return The converted value in cents.
     */
    public static int microsToCents(long valueInMicros) {
        // must be at least one cent
        if (valueInMicros < 10000L) {
            ErrorReporting.getCurrent().logNonFatalEvent("Price in micros must be at least 10,000");
            return 0;
        }
        // Integer division truncates: 1,990,000 micros gives 199 cents, and 1,995,000 also gives
        // 199. The long quotient is narrowed through MathExtension.toIntExact.
        return MathExtension.toIntExact(valueInMicros / 10000L);
    }
}
