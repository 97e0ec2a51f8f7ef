/*
 * Extends the session creation request with the values that exist once a session is created: id,
 * status, country, IP address, created and updated stamps, and token. The request fields all go
 * through the parent's field-by-field constructor, so the same normalization applies to the
 * response data.
 */
package com.soldelin.core.frontend.payment.sessionapi.data;

public class SessionCreationResponse extends SessionCreationRequest {
    public final int sessionId;
    public final String status;

    public final String country;
    public final String ipAddress;

    public final String created;
    public final String updated;
    public final String token;

    /**
     * The bonus amounts arrive as int and are boxed for the parent, so they are never null there.
     * A value of 0 or less still comes out as null, and the subscription runtime fields are
     * dropped when isSubscription is false.
     */
    public SessionCreationResponse(String featureMainType, String featureSubType, int premiumAmount, boolean isSubscription, String game, String market, String worldId, int playerId, int price, String productId, String marketingReferrer, int marketingBonusPercental, int marketingBonusAbsolute, String crmTargetId, String userAgent, String signature, String locale, String paymentSessionTrackingId, String payload, boolean oneTimeBonusApplicable, String currency, String provider, int sessionId, String status, String country, String ipAddress, String created, String updated, String message, String token, Integer bonusPremiumAmount, String bonusExpiresAt, String subscriptionRuntimeType, Integer subscriptionRuntimeValue, Integer subscriptionPayoutIntervalInMinutes, Integer subscriptionIntervalPremiumAmount, String device, Integer revenueUsedPercentage, String pointsBlockedUntil) {
        super(featureMainType, featureSubType, premiumAmount, isSubscription, game, market, worldId, playerId, price, productId, marketingReferrer, marketingBonusPercental, marketingBonusAbsolute, crmTargetId, userAgent, signature, locale, paymentSessionTrackingId, payload, oneTimeBonusApplicable, currency, provider, bonusPremiumAmount, bonusExpiresAt, subscriptionRuntimeType, subscriptionRuntimeValue, subscriptionPayoutIntervalInMinutes, subscriptionIntervalPremiumAmount, device, message, revenueUsedPercentage, pointsBlockedUntil);
        this.sessionId = sessionId;
        this.status = status;
        this.country = country;
        this.ipAddress = ipAddress;
        this.created = created;
        this.updated = updated;
        this.token = token;
    }

    @Override
    public String toString() {
        // Nests the parent's generated field list first, then appends the response fields; null
        // values print as "null".
        return "SessionCreationResponse(super=" + super.toString()
                + ", sessionId=" + sessionId
                + ", country=" + country
                + ", status=" + status
                + ", ipAddress=" + ipAddress
                + ", created=" + created
                + ", updated=" + updated
                + ", token=" + token
                + ")";
    }
}
