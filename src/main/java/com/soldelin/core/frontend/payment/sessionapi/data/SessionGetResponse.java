/*
 * An immutable holder for a session as read back, with request data and server values in one flat
 * type. Unlike the creation request, the constructor copies each of its thirty arguments
 * unchanged: empty strings stay empty, nothing is range-checked, and no field is cleared based on
 * isSubscription. It has no marketing bonus, subscription runtime or device fields.
 */
package com.soldelin.core.frontend.payment.sessionapi.data;

public class SessionGetResponse {

    public final int sessionId;
    public final String game;
    public final String market;
    public final String country;
    public final int playerId;
    public final String provider;
    public final String status;
    public final int price;
    public final String currency;
    public final String productId;
    /**
     * Stored as given beside premiumAmount; the constructor does not relate the two.
     */
    public final int amount;
    public final String worldId;
    public final String ipAddress;
    public final String message;
    public final String marketingReferrer;
    public final String crmTargetId;
    public final String paymentSessionTrackingId;
    public final String payload;
    public final String locale;

    /**
     * Timestamps are kept as strings, with no parsing or format check.
     */
    public final String created;
    public final String updated;
    public final String token;

    public final String featureMainType;
    public final String featureSubType;
    public final int premiumAmount;
    public final String signature;
    /**
     * Kept only as a flag; no subscription details are part of this type.
     */
    public final boolean isSubscription;

    /**
     * These three may hold null, unlike the int fields, which cannot.
     */
    public final Integer bonusPremiumAmount;
    public final String bonusExpiresAt;
    /**
     * Not limited to 0..100 here, unlike in SessionCreationRequest.
     */
    public final Integer revenueUsedPercentage;

    /**
     * The argument order differs from the field declaration order, for example featureMainType
     * follows token, so positional callers must follow this signature.
     */
    public SessionGetResponse(int sessionId, String game, String market, String country, int playerId, String provider, String status, int price, String currency, String productId, int amount, String worldId, String ipAddress, String message, String marketingReferrer, String crmTargetId, String paymentSessionTrackingId, String payload, String locale, String created, String updated, String token, String featureMainType, String featureSubType, int premiumAmount, String signature, boolean isSubscription, Integer bonusPremiumAmount, String bonusExpiresAt, Integer revenueUsedPercentage) {
        this.sessionId = sessionId;
        this.game = game;
        this.market = market;
        this.country = country;
        this.playerId = playerId;
        this.provider = provider;
        this.status = status;
        this.price = price;
        this.currency = currency;
        this.productId = productId;
        this.amount = amount;
        this.worldId = worldId;
        this.ipAddress = ipAddress;
        this.message = message;
        this.marketingReferrer = marketingReferrer;
        this.crmTargetId = crmTargetId;
        this.paymentSessionTrackingId = paymentSessionTrackingId;
        this.payload = payload;
        this.locale = locale;
        this.created = created;
        this.updated = updated;
        this.token = token;

        this.featureMainType = featureMainType;
        this.featureSubType = featureSubType;
        this.premiumAmount = premiumAmount;
        this.signature = signature;
        this.isSubscription = isSubscription;
        this.bonusPremiumAmount = bonusPremiumAmount;
        this.bonusExpiresAt = bonusExpiresAt;
        this.revenueUsedPercentage = revenueUsedPercentage;
    }

    @Override
    public String toString() {
        // Prints all thirty fields, starting with playerId rather than in declaration order. Null
        // values appear as "null", and token, signature and ipAddress are included.
        return "SessionGetResponse(playerId=" + playerId
                + ", price=" + price
                + ", productId=" + productId
                + ", worldId=" + worldId
                + ", marketingReferrer=" + marketingReferrer
                + ", crmTargetId=" + crmTargetId
                + ", locale=" + locale
                + ", paymentSessionTrackingId=" + paymentSessionTrackingId
                + ", featureMainType=" + featureMainType
                + ", featureSubType=" + featureSubType
                + ", sessionId=" + sessionId
                + ", game=" + game
                + ", market=" + market
                + ", country=" + country
                + ", provider=" + provider
                + ", status=" + status
                + ", amount=" + amount
                + ", currency=" + currency
                + ", ipAddress=" + ipAddress
                + ", message=" + message
                + ", created=" + created
                + ", updated=" + updated
                + ", token=" + token
                + ", payload=" + payload
                + ", signature=" + signature
                + ", isSubscription=" + isSubscription
                + ", premiumAmount=" + premiumAmount
                + ", bonusPremiumAmount=" + bonusPremiumAmount
                + ", bonusExpiresAt=" + bonusExpiresAt
                + ", revenueUsedPercentage=" + revenueUsedPercentage
                + ")";
    }
}
