package com.soldelin.core.frontend.payment.provider.google;

import com.android.billingclient.api.BillingClient;
import com.soldelin.core.frontend.payment.data.PaymentProduct;
import com.soldelin.core.frontend.payment.enums.PaymentProductType;
import com.soldelin.core.frontend.payment.provider.google.utils.MathExtension;

import java.util.List;

import lombok.experimental.UtilityClass;

import unnamed.ArgumentChecks;
import unnamed.PlayProductDetails;

/**
 * Utility class that handles {@link PlayProductDetails} products from Google Play billing
 */
@UtilityClass
public final class ProductConverter {

    private static PaymentProduct createConsumable(PlayProductDetails details) {
        // Play sends one-time offer details for INAPP products. If they are missing, it is
        // reported and null is returned.
        PlayProductDetails.OneTimePurchaseOfferDetails offerDetails = details.oneTimePurchaseOfferDetails();

        if (offerDetails != null) {
            String productPriceCurrencyCode = offerDetails.currencyCode;
            String localizedPrice = offerDetails.formattedPrice;
            long priceInMicros = offerDetails.priceMicros;

            return createPaymentProductWithCommonData(details, priceInMicros, PaymentProductType.CONSUMABLE, localizedPrice,
                    productPriceCurrencyCode);
        }

        ArgumentChecks.reportInvalid("OneTimePurchaseOfferDetails should never be null when the product type is INAPP.");
        return null;
    }

    private static PaymentProduct createSubscription(PlayProductDetails details) {
        List<PlayProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = details.subscriptionOfferDetails;

        validateSubscriptionOffers(subscriptionOfferDetails);

        // The price comes from the first pricing phase of the last offer in the list.
        PlayProductDetails.PricingPhase lastPricingPhase = subscriptionOfferDetails
                .get(subscriptionOfferDetails.size() - 1)
                .pricingPhases
                .pricingPhaseList
                .get(0);

        String productPriceCurrencyCode = lastPricingPhase.currencyCode;
        String localizedPrice = lastPricingPhase.formattedPrice;
        long priceInMicros = lastPricingPhase.priceMicros;

        return createPaymentProductWithCommonData(details, priceInMicros, PaymentProductType.SUBSCRIPTION, localizedPrice,
                productPriceCurrencyCode);
    }

    private static PaymentProduct createPaymentProductWithCommonData(PlayProductDetails details, long priceInMicros,
            PaymentProductType productType, String localizedPriceString, String priceCurrencyCode) {

        String productId = details.productId;
        String title = details.title;
        String description = details.description;

        // Example: 1,990,000 micros becomes 199 cents.
        int priceInCents = microsToCents(priceInMicros);

        return new PaymentProduct(productId, productType, priceInCents, localizedPriceString, priceCurrencyCode, title, description);
    }

    /**
     * Each problem is reported through ArgumentChecks and checking stops at the first one found.
     */
    private static void validateSubscriptionOffers(List<PlayProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails) {
        if (subscriptionOfferDetails == null) {
            ArgumentChecks.reportInvalid("SubscriptionOfferDetails should never be null when the product type is SUBS.");
            return;
        }

        if (subscriptionOfferDetails.isEmpty()) {
            ArgumentChecks.reportInvalid("SubscriptionOfferDetails should never be empty when the product type is SUBS.");
            return;
        }

        List<PlayProductDetails.PricingPhase> pricingPhaseList = subscriptionOfferDetails
                .get(subscriptionOfferDetails.size() - 1)
                .pricingPhases
                .pricingPhaseList;

        if (pricingPhaseList.isEmpty()) {
            ArgumentChecks.reportInvalid("PricingPhaseList should never be empty when the product type is SUBS.");
        }
    }

    /**
     * Converts a {@link PlayProductDetails} object into a {@link PaymentProduct} object.
     *
     * @param details the product details to convert
     * @return the converted payment product, or null if the product type is unknown
     */
    public static PaymentProduct toPaymentProduct(PlayProductDetails details) {
        String productType = details.productType;

        // Switching on a null String throws NullPointerException. An unknown type is reported and
        // gives null.
        switch (productType) {
            case BillingClient.ProductType.INAPP:
                return createConsumable(details);
            case BillingClient.ProductType.SUBS:
                return createSubscription(details);
            default:
                ArgumentChecks.reportInvalid("Unknown product type: " + productType);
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
            ArgumentChecks.reportInvalid("Price in micros must be at least 10,000");
            return 0;
        }
        // One cent is 10,000 micros, and the integer division truncates, so 15,999 micros becomes
        // 1 cent.
        return MathExtension.toIntExact(valueInMicros / 10000L);
    }
}
