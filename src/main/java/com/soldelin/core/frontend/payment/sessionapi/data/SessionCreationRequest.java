/*
 * Holds the fields sent to create a payment session, gathered either from a purchase plus the
 * payment config or passed in one by one. Both constructors normalize on the way in: empty strings
 * become null, bonus amounts that are not positive become null, and the four subscription runtime
 * fields are kept only when isSubscription is true. revenueUsedPercentage is kept only within 0 to
 * 100. Every field is final, and the Lombok-generated toString lists them all.
 */
package com.soldelin.core.frontend.payment.sessionapi.data;

import com.soldelin.core.frontend.payment.data.PaymentConfig;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;

import lombok.ToString;

@ToString
public class SessionCreationRequest {

    public final String featureMainType;
    public final String featureSubType;
    public final int premiumAmount;
    public final boolean isSubscription;
    public final String game;
    public final String market;
    public final String worldId;
    public final int playerId;
    public final int price;
    public final String productId;
    public final String marketingReferrer;
    /**
     * A nullable Integer, so an absent or non-positive bonus is carried as null rather than 0.
     */
    public final Integer marketingBonusPercental;
    public final Integer marketingBonusAbsolute;
    public final String crmTargetId;
    public final String userAgent;
    public final String signature;
    public final String locale;
    public final String paymentSessionTrackingId;
    public final String payload;

    /**
     * Copied as given, so null stays null.
     */
    public final Boolean oneTimeBonusApplicable;


    public final String currency;
    public final String provider;

    public final Integer bonusPremiumAmount;
    public final String bonusExpiresAt;
    public final String subscriptionRuntimeType;
    public final Integer subscriptionRuntimeValue;
    public final Integer subscriptionPayoutIntervalInMinutes;
    public final Integer subscriptionIntervalPremiumAmount;
    public final String device;

    public final String message;
    public final Integer revenueUsedPercentage;
    public final String pointsBlockedUntil;

    /**
     * Defaults message to an empty string. message is never normalized, so it stays "" rather than
     * becoming null.
     */
    public SessionCreationRequest(PaymentPurchase purchase, PaymentConfig config, String provider) {
        this(purchase, config, provider, "");
    }

    public SessionCreationRequest(PaymentPurchase purchase, PaymentConfig config, String provider, String message) {
        this.featureMainType = purchase.featureMainType;
        this.featureSubType = purchase.featureSubType;
        this.premiumAmount = purchase.premiumAmount;
        this.isSubscription = purchase.isSubscription();

        this.game = config.getGameName();
        this.market = config.getMarket();
        this.worldId = config.getWorldId();
        this.playerId = config.getPlayerId();
        // Price and currency both come from purchase.product, which must be non-null here.
        this.price = purchase.product.getPriceInCents();
        // An empty product identifier becomes null, while any non-empty one passes through
        // unchanged.
        this.productId = purchase.getProductIdentifier() == null || purchase.getProductIdentifier().length() == 0 ? null : purchase.getProductIdentifier();

        this.marketingReferrer = config.getMarketReferrer();
        // A null bonus passes through as null; otherwise only positive values survive. For
        // example, 15 stays 15, while 0 or -5 becomes null.
        this.marketingBonusPercental = purchase.marketBonusPercental == null || purchase.marketBonusPercental > 0 ? purchase.marketBonusPercental : null;
        this.marketingBonusAbsolute = purchase.marketBonusAbsolute == null || purchase.marketBonusAbsolute > 0 ? purchase.marketBonusAbsolute : null;
        // The purchase's crmTrackingId is sent as crmTargetId, with an empty value turned into
        // null.
        this.crmTargetId = purchase.crmTrackingId == null || purchase.crmTrackingId.length() == 0 ? null : purchase.crmTrackingId;
        this.userAgent = config.getUserAgent();
        this.signature = purchase.signature == null || purchase.signature.length() == 0 ? null : purchase.signature;
        this.locale = purchase.locale == null || purchase.locale.length() == 0 ? null : purchase.locale;
        this.paymentSessionTrackingId = config.getPaymentSessionTrackingId();
        // The purchase's developerPayload is sent under the name payload.
        this.payload = purchase.developerPayload == null || purchase.developerPayload.length() == 0 ? null : purchase.developerPayload;

        this.oneTimeBonusApplicable = purchase.oneTimeBonusApplicable;

        this.currency = purchase.product.getCurrencyCode();
        this.provider = provider;

        // Same rule as the marketing bonuses: null or a positive value is kept, and 0 or less
        // becomes null.
        this.bonusPremiumAmount = purchase.bonusPremiumAmount == null || purchase.bonusPremiumAmount > 0 ? purchase.bonusPremiumAmount : null;
        this.bonusExpiresAt = purchase.bonusExpiresAt == null || purchase.bonusExpiresAt.length() == 0 ? null : purchase.bonusExpiresAt;
        // Reads the isSubscription field assigned above, so for a non-subscription purchase these
        // four fields are null whatever the purchase holds.
        this.subscriptionRuntimeType = this.isSubscription ? purchase.subscriptionRuntimeType : null;
        this.subscriptionRuntimeValue = this.isSubscription ? purchase.subscriptionRuntimeValue : null;
        this.subscriptionPayoutIntervalInMinutes = this.isSubscription ? purchase.subscriptionPayoutIntervalInMinutes : null;
        this.subscriptionIntervalPremiumAmount = this.isSubscription ? purchase.subscriptionIntervalPremiumAmount : null;
        this.device = config.getDevice();
        // Stored as given, including the empty string supplied by the three-argument constructor.
        this.message = message;
        // Null passes through; any other value is kept only within 0..100. For example, 100 stays,
        // while 120 or -1 becomes null.
        this.revenueUsedPercentage = purchase.revenueUsedPercentage == null || (purchase.revenueUsedPercentage >= 0 && purchase.revenueUsedPercentage <= 100) ? purchase.revenueUsedPercentage : null;
        this.pointsBlockedUntil = purchase.pointsBlockedUntil == null || purchase.pointsBlockedUntil.length() == 0 ? null : purchase.pointsBlockedUntil;
    }

    /**
     * Used by the response subclass to build from server values, repeating the purchase
     * constructor's normalization field by field.
     */
    public SessionCreationRequest(String featureMainType, String featureSubType, int premiumAmount, boolean isSubscription, String game, String market, String worldId, int playerId, int price, String productId, String marketingReferrer, Integer marketingBonusPercental, Integer marketingBonusAbsolute, String crmTargetId, String userAgent, String signature, String locale, String paymentSessionTrackingId, String payload, Boolean oneTimeBonusApplicable, String currency, String provider, Integer bonusPremiumAmount, String bonusExpiresAt, String subscriptionRuntimeType, Integer subscriptionRuntimeValue, Integer subscriptionPayoutIntervalInMinutes, Integer subscriptionIntervalPremiumAmount, String device, String message, Integer revenueUsedPercentage, String pointsBlockedUntil) {
        this.featureMainType = featureMainType;
        this.featureSubType = featureSubType;
        this.premiumAmount = premiumAmount;
        this.isSubscription = isSubscription;

        this.game = game;
        this.market = market;
        this.worldId = worldId;
        this.playerId = playerId;
        this.price = price;
        this.productId = productId == null || productId.length() == 0 ? null : productId;

        this.marketingReferrer = marketingReferrer;
        // Here, and for bonusPremiumAmount below, the bonus arguments are unboxed for the
        // comparison with 0, so they must be non-null; 0 still maps to null.
        this.marketingBonusPercental = marketingBonusPercental > 0 ? marketingBonusPercental : null;
        this.marketingBonusAbsolute = marketingBonusAbsolute > 0 ? marketingBonusAbsolute : null;
        this.crmTargetId = crmTargetId == null || crmTargetId.length() == 0 ? null : crmTargetId;
        this.userAgent = userAgent;
        this.signature = signature == null || signature.length() == 0 ? null : signature;
        this.locale = locale == null || locale.length() == 0 ? null : locale;
        this.paymentSessionTrackingId = paymentSessionTrackingId;
        this.payload = payload == null || payload.length() == 0 ? null : payload;

        this.oneTimeBonusApplicable = oneTimeBonusApplicable;

        this.currency = currency;
        this.provider = provider;

        this.bonusPremiumAmount = bonusPremiumAmount > 0 ? bonusPremiumAmount : null;
        this.bonusExpiresAt = bonusExpiresAt == null || bonusExpiresAt.length() == 0 ? null : bonusExpiresAt;
        // Tests the isSubscription argument, which equals the field just assigned.
        this.subscriptionRuntimeType = isSubscription ? subscriptionRuntimeType : null;
        this.subscriptionRuntimeValue = isSubscription ? subscriptionRuntimeValue : null;
        this.subscriptionPayoutIntervalInMinutes = isSubscription ? subscriptionPayoutIntervalInMinutes : null;
        this.subscriptionIntervalPremiumAmount = isSubscription ? subscriptionIntervalPremiumAmount : null;
        this.device = device;
        this.message = message;
        // The same 0..100 range as the purchase constructor, with null kept as null.
        this.revenueUsedPercentage = revenueUsedPercentage != null && revenueUsedPercentage >= 0 && revenueUsedPercentage <= 100 ? revenueUsedPercentage : null;
        this.pointsBlockedUntil = pointsBlockedUntil == null || pointsBlockedUntil.length() == 0 ? null : pointsBlockedUntil;
    }
}
