/*
 * Carries a purchase with its verification signature, feature types, premium amount, and bonus,
 * subscription and revenue details on top of the state inherited from PendingPurchase. Every
 * shorter constructor funnels into the full one through this(...), so all public final fields are
 * set in one place. The constructor taking a PendingPurchase then copies the inherited product,
 * session and provider data, because the chained constructors set only productIdentifier of the
 * inherited state.
 */
package com.soldelin.core.frontend.payment.data;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * With callSuper set, equals and hashCode also consult PendingPurchase's equals and hashCode, so
 * two purchases with identical own fields but different inherited state are unequal.
 */
@EqualsAndHashCode(callSuper = true)
@ToString
public class PaymentPurchase extends PendingPurchase {
    public final String signature;
    public final String featureMainType;
    public final String featureSubType;
    public final String developerPayload;
    public final String locale;
    public final String crmTrackingId;
    public final Integer marketBonusAbsolute;
    public final Integer marketBonusPercental;
    public final Boolean oneTimeBonusApplicable;
    /**
     * premiumAmount is a primitive int and can never be null, unlike the boxed Integer and Boolean
     * fields, which the full constructor accepts as null.
     */
    public final int premiumAmount;
    public final Integer bonusPremiumAmount;
    public final String bonusExpiresAt;
    public final String subscriptionRuntimeType;
    public final Integer subscriptionRuntimeValue;
    public final Integer subscriptionPayoutIntervalInMinutes;
    public final Integer subscriptionIntervalPremiumAmount;
    public final Integer revenueUsedPercentage;
    public final String pointsBlockedUntil;

    public PaymentPurchase(String productIdentifier,
                           String signature,
                           String featureMainType,
                           String featureSubType,
                           int premiumAmount,
                           String developerPayload,
                           String locale,
                           String crmTrackingId,
                           Integer marketBonusAbsolute,
                           Integer marketBonusPercental,
                           Boolean oneTimeBonusApplicable,
                           Integer bonusPremiumAmount,
                           String bonusExpiresAt,
                           String subscriptionRuntimeType,
                           Integer subscriptionRuntimeValue,
                           Integer subscriptionPayoutIntervalInMinutes,
                           Integer subscriptionIntervalPremiumAmount,
                           Integer revenueUsedPercentage,
                           String pointsBlockedUntil) {
        // productIdentifier is not declared in this class; it is the field inherited from
        // PendingPurchase.
        this.productIdentifier = productIdentifier;
        this.signature = signature;
        this.featureMainType = featureMainType;
        this.featureSubType = featureSubType;
        this.premiumAmount = premiumAmount;
        this.developerPayload = developerPayload;
        this.locale = locale;
        this.crmTrackingId = crmTrackingId;
        this.marketBonusAbsolute = marketBonusAbsolute;
        this.marketBonusPercental = marketBonusPercental;
        this.oneTimeBonusApplicable = oneTimeBonusApplicable;
        this.bonusPremiumAmount = bonusPremiumAmount;
        this.bonusExpiresAt = bonusExpiresAt;
        this.subscriptionRuntimeType = subscriptionRuntimeType;
        this.subscriptionRuntimeValue = subscriptionRuntimeValue;
        this.subscriptionPayoutIntervalInMinutes = subscriptionPayoutIntervalInMinutes;
        this.subscriptionIntervalPremiumAmount = subscriptionIntervalPremiumAmount;
        this.revenueUsedPercentage = revenueUsedPercentage;
        this.pointsBlockedUntil = pointsBlockedUntil;
    }

    public PaymentPurchase(String productIdentifier,
                           String signature,
                           String featureMainType,
                           String featureSubType,
                           int premiumAmount) {
        // Unspecified text fields become empty strings, numeric fields become 0 and the one-time
        // bonus flag becomes false, while revenueUsedPercentage and pointsBlockedUntil are left
        // null.
        this(
                productIdentifier,
                signature,
                featureMainType,
                featureSubType,
                premiumAmount,
                "",
                "",
                "",
                0,
                0,
                false,
                0,
                "",
                "",
                0,
                0,
                0,
                null,
                null
        );
    }

    public PaymentPurchase() {
        // Chains through the five-argument constructor, so an empty purchase has an empty
        // identifier, signature and feature types, zero premium and the same defaults as that
        // constructor.
        this(
                "",
                "",
                "",
                "",
                0
        );
    }

    public PaymentPurchase(PendingPurchase pendingPurchase) {
        // Java requires this(...) to come first, so the inherited fields can only be copied
        // afterwards; the feature main type is fixed to "premium" and the premium amount to 0.
        this(pendingPurchase.productIdentifier, "", "premium", "", 0);
        this.product = pendingPurchase.product;

        this.session = pendingPurchase.session;
        this.providerReceipt = pendingPurchase.providerReceipt;
        this.providerPurchaseData = pendingPurchase.providerPurchaseData;
        this.isExternalPurchase = pendingPurchase.isExternalPurchase;
    }
}
