package com.soldelin.core.frontend.payment.enums;

/**
 * Payment backend to talk to. NONE fails PaymentConfig validation.
 */
public enum PaymentEnvironment {
    NONE,
    STAGING,
    PRODUCTION
}
