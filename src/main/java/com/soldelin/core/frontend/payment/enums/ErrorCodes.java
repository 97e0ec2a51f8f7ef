/*
 * Codes are grouped in tens by area: 1–2 configuration and JSON, 10s store, 20s provider, 30s
 * products, 40s operations already running, 50s wallet. Each constant's value differs from its
 * ordinal: PaymentStoreUnavailableError has ordinal 2 but value 10.
 */
package com.soldelin.core.frontend.payment.enums;

import com.soldelin.core.frontend.payment.json.EnumGsonTypeAdapter;

/**
 * Error codes of the payment SDK. The value is the code carried by the error's StatusMessage and
 * the number written to JSON.
 */
public enum ErrorCodes implements EnumGsonTypeAdapter {
    PaymentConfigurationInvalidError(1),
    PaymentJsonSerializationError(2),

    PaymentStoreUnavailableError(10),
    PaymentStoreNotConnectedError(11),

    PaymentProviderError(20),
    PaymentProviderDeveloperError(21),
    PaymentProviderFeatureNotSupportedError(22),
    PaymentProviderItemNotOwnedError(23),
    PaymentProviderPendingPurchaseError(24),
    PaymentProviderRequestInProgressError(25),

    PaymentProductRequestError(30),
    PaymentProductRequestInProgressError(31),
    PaymentProductInvalidError(32),
    PaymentProductNotCachedError(33),

    PaymentPurchaseAlreadyInProgressError(40),
    PaymentPendingPurchaseRequestInProgressError(41),
    PaymentConsumeAlreadyInProgressError(42),

    PaymentWalletCreateSessionError(50),
    PaymentWalletGetSessionError(51),
    PaymentWalletReceiptValidationError(52);

    /**
     * Fixed per constant, so reordering or inserting constants leaves the written numbers
     * unchanged.
     */
    private final int value;

    ErrorCodes(int value) {
        this.value = value;
    }

    /**
     * Implements EnumGsonTypeAdapter, so JSON carries this number rather than the ordinal.
     */
    @Override
    public int getValue() {
        return value;
    }
}
