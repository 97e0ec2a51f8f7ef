/*
 * Holds the state of one purchase as it moves through the payment flow. Callers set the receipt,
 * product, session and flags directly, while the product identifier and status message sit behind
 * accessors. The identifier lookup prefers the attached product over the constructor value. The
 * status message is kept non-null and starts at StatusMessage.None. Lombok's equality compares
 * every instance field.
 */
package com.soldelin.core.frontend.payment.data;

import java.util.Objects;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;

@EqualsAndHashCode
@NoArgsConstructor
public class PendingPurchase {
    public boolean isValidationRequested;
    public boolean purchased;
    public boolean isExternalPurchase;
    public ProviderReceipt providerReceipt;
    public PaymentProduct product;
    public PaymentSession session;
    public String providerPurchaseData;

    @Getter
    private StatusMessage statusMessage = StatusMessage.None;
    protected String productIdentifier;

    /**
     * Used when only the product identifier is known; receipt, product and session stay null until
     * callers assign them.
     */
    public PendingPurchase(String productIdentifier, boolean isExternalPurchase) {
        this.productIdentifier = productIdentifier;
        this.isExternalPurchase = isExternalPurchase;
    }

    /**
     * Leaves isExternalPurchase false.
     */
    public PendingPurchase(String productIdentifier, ProviderReceipt receipt) {
        this.providerReceipt = receipt;
        this.productIdentifier = productIdentifier;
    }

    public String getProductIdentifier() {
        // A product with a non-empty identifier wins; e.g. product identifier "" and constructor
        // value "gems_100" returns "gems_100".
        if (product != null && !product.getProductIdentifier().isEmpty()) {
            return product.getProductIdentifier();
        }

        return productIdentifier;
    }

    /**
     * Returns null when no receipt is attached, instead of throwing.
     */
    public String getProviderReceiptId() {
        return providerReceipt != null ? providerReceipt.id : null;
    }

    public String getProviderReceiptToken() {
        return providerReceipt != null ? providerReceipt.token : null;
    }

    public boolean isSubscription() {
        return product != null && product.isSubscription();
    }

    public void setStatusMessage(StatusMessage statusMessage) {
        // Null is rejected with a NullPointerException, so getStatusMessage never returns null.
        this.statusMessage = Objects.requireNonNull(statusMessage, "statusMessage must not be null. Use StatusMessage.None instead.");
    }

    @Override
    public String toString() {
        // The short form shows only the session id, not the full session or product;
        // toStringDetails prints all of them.
        return "PendingPurchase { " +
                "ProductIdentifier=" + productIdentifier +
                ", Receipt=" + providerReceipt +
                ", Session=" + (session != null ? session.sessionId : "null") +
                " }";
    }

    public String toStringDetails() {
        return "PendingPurchase{\n" +
                "\tProduct=" + product + ",\n" +
                "\tProductIdentifier=" + productIdentifier + ",\n" +
                "\tProviderReceipt=" + providerReceipt + ",\n" +
                "\tSession=" + session + ",\n" +
                "\tProviderPurchaseData=" + providerPurchaseData + ",\n" +
                "\tIsValidationRequested=" + isValidationRequested + "}";
    }
}
