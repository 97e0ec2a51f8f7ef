/*
 * Holds the fixed settings of one payment session plus a mutable session tracking id. Construction
 * stores values unchecked; validate must be called to reject missing or invalid fields, and it
 * gathers every problem into one IllegalArgumentException. The tracking id is built from game
 * name, market, player id and the current second, either explicitly through
 * createPaymentSessionTrackingId or, with a warning, lazily through getPaymentSessionTrackingId.
 * equals and hashCode cover all fields, including the tracking id.
 */
package com.soldelin.core.frontend.payment.data;

import com.soldelin.core.frontend.commons.StringUtils;
import com.soldelin.core.frontend.payment.LocalLogger;
import com.soldelin.core.frontend.payment.enums.PaymentEnvironment;

/**
 * Configuration to use for each payment session.
 * All values are required, except for {@code marketReferrer}.
 *
 */
public final class PaymentConfig {
    /**
     * Shared across instances; logs the warning when a tracking id must be created lazily.
     */
    private static LocalLogger logger = new LocalLogger("PaymentConfig");

    /**
     * Part of the tracking id; validate rejects negative values but accepts zero.
     */
    private final int playerId;

    /**
     * Leads the tracking id; must be non-empty to pass validate.
     */
    private final String gameName;

    /**
     * Must be non-empty to pass validate; not part of the tracking id.
     */
    private final String worldId;

    /**
     * Second segment of the tracking id; must be non-empty to pass validate.
     */
    private final String market;

    /**
     * Must be non-empty to pass validate.
     */
    private final String userAgent;

    /**
     * Optional: validate never checks it, so null or empty is accepted.
     */
    private final String marketReferrer;

    /**
     * Not checked by validate; either value passes.
     */
    private final boolean shouldRequestSubscriptions;

    private final PaymentEnvironment environment;

    /**
     * Must be non-empty to pass validate.
     */
    private final String device;

    /**
     * Must be positive to pass validate; zero is rejected.
     */
    private final int timeoutInMs;

    /**
     * The only mutable field: null until first created, then replaced by each
     * createPaymentSessionTrackingId call.
     */
    private String paymentSessionTrackingId;

    /**
     * Stores arguments as given with no checks, and the tracking id starts null; nothing here
     * enforces the rules validate checks.
     */
    public PaymentConfig(PaymentEnvironment environment, int playerId, String gameName, String worldId, String market, String userAgent, String marketReferrer, boolean shouldRequestSubscriptions, String device, int timeoutInMs) {
        this.environment = environment;
        this.playerId = playerId;
        this.gameName = gameName;
        this.worldId = worldId;
        this.market = market;
        this.userAgent = userAgent;
        this.marketReferrer = marketReferrer;
        this.shouldRequestSubscriptions = shouldRequestSubscriptions;
        this.device = device;
        this.timeoutInMs = timeoutInMs;
    }

    /**
     * Creates and returns a new paymentSessionTrackingId in the format
     * {GameName}-{Market}-{PlayerId}_{CurrentTimeSeconds}
     *
     * @return The new paymentSessionTrackingId
     */
    public String createPaymentSessionTrackingId() {
        // Seconds come from integer division of the wall-clock milliseconds, so calls within the
        // same second repeat an id: game "Quest", market "DE", player 42 at 1234567 ms gives
        // "Quest-DE-42_1234". Null parts appear as the text null, and each call overwrites the
        // stored id.
        paymentSessionTrackingId = gameName + "-" + market + "-" + playerId + "_" + (System.currentTimeMillis() / 1000);
        return paymentSessionTrackingId;
    }

    public String getPaymentSessionTrackingId() {
        // Creates and stores an id, with a warning, when none exists yet. toString and hashCode
        // read the id through here, so each of them can create one as a side effect.
        if (paymentSessionTrackingId == null) {
            logger.warning("getPaymentSessionTrackingId - Fallback: creating new session tracking id. Did you call createPaymentSessionTrackingId when you opened your shop? If not, your tracking data will be wrong.");
            return createPaymentSessionTrackingId();
        }
        return paymentSessionTrackingId;
    }

    /**
     * Validates the data on the config. Does not validate the actual value, but only that required fields are set.
     * Fails if the config contains any inconsistent data.
     */
    public void validate() {
        // Every check appends rather than returns, so one exception lists all problems, each
        // sentence followed by a space.
        StringBuilder stringBuilder = new StringBuilder();

        if (playerId < 0) {
            stringBuilder.append("Invalid player ID.").append(" ");
        }

        // isNullOrEmpty only checks length, so whitespace-only text such as " " passes.
        if (StringUtils.isNullOrEmpty(market)) {
            stringBuilder.append("Market is null or empty.").append(" ");
        }

        if (StringUtils.isNullOrEmpty(gameName)) {
            stringBuilder.append("Game name is null or empty.").append(" ");
        }

        if (StringUtils.isNullOrEmpty(worldId)) {
            stringBuilder.append("World ID is null or empty.").append(" ");
        }

        if (StringUtils.isNullOrEmpty(userAgent)) {
            stringBuilder.append("User agent is null or empty.").append(" ");
        }

        // Both null and NONE are rejected here.
        if (environment == null || environment == PaymentEnvironment.NONE) {
            stringBuilder.append("Payment environment is not set.").append(" ");
        }

        if (StringUtils.isNullOrEmpty(device)) {
            stringBuilder.append("Device is null or empty.").append(" ");
        }

        if (timeoutInMs <= 0) {
            stringBuilder.append("Invalid timeout value. Must be larger than 0.").append(" ");
        }

        // With only market and device missing, the message is "PaymentConfig validation errors:
        // Market is null or empty. Device is null or empty. ", trailing space included.
        if (stringBuilder.length() > 0) {
            throw new IllegalArgumentException("PaymentConfig validation errors: " + stringBuilder);
        }
    }

    /**
     * Fields appear in declaration order, with null values printed as null.
     */
    public String toString() {
        return "PaymentConfig(playerId=" + this.getPlayerId() + ", gameName=" + this.getGameName() + ", worldId=" + this.getWorldId() + ", market=" + this.getMarket() + ", userAgent=" + this.getUserAgent() + ", marketReferrer=" + this.getMarketReferrer() + ", shouldRequestSubscriptions=" + this.isShouldRequestSubscriptions() + ", environment=" + this.getEnvironment() + ", device=" + this.getDevice() + ", timeoutInMs=" + this.getTimeoutInMs() + ", paymentSessionTrackingId=" + this.getPaymentSessionTrackingId() + ")";
    }


    @java.lang.SuppressWarnings("all")
    public int getPlayerId() {
        return this.playerId;
    }

    @java.lang.SuppressWarnings("all")
    public String getGameName() {
        return this.gameName;
    }

    @java.lang.SuppressWarnings("all")
    public String getWorldId() {
        return this.worldId;
    }

    @java.lang.SuppressWarnings("all")
    public String getMarket() {
        return this.market;
    }

    @java.lang.SuppressWarnings("all")
    public String getUserAgent() {
        return this.userAgent;
    }

    @java.lang.SuppressWarnings("all")
    public String getMarketReferrer() {
        return this.marketReferrer;
    }

    @java.lang.SuppressWarnings("all")
    public boolean isShouldRequestSubscriptions() {
        return this.shouldRequestSubscriptions;
    }

    @java.lang.SuppressWarnings("all")
    public PaymentEnvironment getEnvironment() {
        return this.environment;
    }

    @java.lang.SuppressWarnings("all")
    public String getDevice() {
        return this.device;
    }

    @java.lang.SuppressWarnings("all")
    public int getTimeoutInMs() {
        return this.timeoutInMs;
    }

    /**
     * Compares the three primitive fields first, then each reference field with null equal only to
     * null, and finally the stored tracking id; the first difference returns false.
     */
    @java.lang.SuppressWarnings("all")
    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        // instanceof also rejects null, and because the class is final no subclass instance can
        // reach the cast.
        if (!(o instanceof PaymentConfig)) return false;
        final PaymentConfig other = (PaymentConfig) o;
        if (this.getPlayerId() != other.getPlayerId()) return false;
        if (this.isShouldRequestSubscriptions() != other.isShouldRequestSubscriptions()) return false;
        if (this.getTimeoutInMs() != other.getTimeoutInMs()) return false;
        final java.lang.Object this$gameName = this.getGameName();
        final java.lang.Object other$gameName = other.getGameName();
        if (this$gameName == null ? other$gameName != null : !this$gameName.equals(other$gameName)) return false;
        final java.lang.Object this$worldId = this.getWorldId();
        final java.lang.Object other$worldId = other.getWorldId();
        if (this$worldId == null ? other$worldId != null : !this$worldId.equals(other$worldId)) return false;
        final java.lang.Object this$market = this.getMarket();
        final java.lang.Object other$market = other.getMarket();
        if (this$market == null ? other$market != null : !this$market.equals(other$market)) return false;
        final java.lang.Object this$userAgent = this.getUserAgent();
        final java.lang.Object other$userAgent = other.getUserAgent();
        if (this$userAgent == null ? other$userAgent != null : !this$userAgent.equals(other$userAgent)) return false;
        final java.lang.Object this$marketReferrer = this.getMarketReferrer();
        final java.lang.Object other$marketReferrer = other.getMarketReferrer();
        if (this$marketReferrer == null ? other$marketReferrer != null : !this$marketReferrer.equals(other$marketReferrer))
            return false;
        final java.lang.Object this$environment = this.getEnvironment();
        final java.lang.Object other$environment = other.getEnvironment();
        if (this$environment == null ? other$environment != null : !this$environment.equals(other$environment))
            return false;
        final java.lang.Object this$device = this.getDevice();
        final java.lang.Object other$device = other.getDevice();
        if (this$device == null ? other$device != null : !this$device.equals(other$device)) return false;
        // Read the field directly, so comparing never creates an id. Two configs without ids
        // compare equal here.
        final java.lang.Object this$paymentSessionTrackingId = this.paymentSessionTrackingId;
        final java.lang.Object other$paymentSessionTrackingId = other.paymentSessionTrackingId;
        if (this$paymentSessionTrackingId == null ? other$paymentSessionTrackingId != null : !this$paymentSessionTrackingId.equals(other$paymentSessionTrackingId))
            return false;
        return true;
    }

    @java.lang.SuppressWarnings("all")
    public int hashCode() {
        // Folds each field into the running total by multiplying by 59 and adding its part: true
        // adds 79, false adds 97 and null adds 43. Player id 42 gives 1 * 59 + 42 = 101 after the
        // first step.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getPlayerId();
        result = result * PRIME + (this.isShouldRequestSubscriptions() ? 79 : 97);
        result = result * PRIME + this.getTimeoutInMs();
        final java.lang.Object $gameName = this.getGameName();
        result = result * PRIME + ($gameName == null ? 43 : $gameName.hashCode());
        final java.lang.Object $worldId = this.getWorldId();
        result = result * PRIME + ($worldId == null ? 43 : $worldId.hashCode());
        final java.lang.Object $market = this.getMarket();
        result = result * PRIME + ($market == null ? 43 : $market.hashCode());
        final java.lang.Object $userAgent = this.getUserAgent();
        result = result * PRIME + ($userAgent == null ? 43 : $userAgent.hashCode());
        final java.lang.Object $marketReferrer = this.getMarketReferrer();
        result = result * PRIME + ($marketReferrer == null ? 43 : $marketReferrer.hashCode());
        final java.lang.Object $environment = this.getEnvironment();
        result = result * PRIME + ($environment == null ? 43 : $environment.hashCode());
        final java.lang.Object $device = this.getDevice();
        result = result * PRIME + ($device == null ? 43 : $device.hashCode());
        final java.lang.Object $paymentSessionTrackingId = this.getPaymentSessionTrackingId();
        result = result * PRIME + ($paymentSessionTrackingId == null ? 43 : $paymentSessionTrackingId.hashCode());
        return result;
    }
}
