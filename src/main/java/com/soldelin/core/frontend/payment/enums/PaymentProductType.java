/*
 * Whether a product is consumable or a subscription.
 */
package com.soldelin.core.frontend.payment.enums;

public enum PaymentProductType {
    CONSUMABLE,
    SUBSCRIPTION
}
