package com.soldelin.core.frontend.payment.data;

import com.soldelin.core.frontend.payment.enums.ErrorCodes;

import java.util.Objects;

import lombok.Generated;

/**
 * Model class for errors in the SDK.
 */
public class PaymentError {
    ErrorCodes errorCode;
    StatusMessage statusMessage;

    public PaymentError(ErrorCodes errorCode, String message) {
        this.errorCode = errorCode;
        statusMessage = new StatusMessage(errorCode.getValue(), null, message);
    }


    public PaymentError(ErrorCodes errorCode, StatusMessage statusMessage) {
        this.errorCode = errorCode;
        this.statusMessage = Objects.requireNonNull(statusMessage, "statusMessage must not be null when using this " +
            "constructor.");
    }

    /**
     * Returns the developer message set in the wrapped @StatusMessage.
     */
    public String getMessage() {
        return statusMessage.getDeveloperMessage();
    }

    @Generated
    public ErrorCodes getErrorCode() {
        return errorCode;
    }

    @Generated
    public StatusMessage getStatusMessage() {
        return statusMessage;
    }

    @Generated
    public boolean canEqual(Object o) {
        return o instanceof PaymentError;
    }

    @Override
    @Generated
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PaymentError)) return false;
        final PaymentError other = (PaymentError) o;
        if (!other.canEqual(this)) return false;
        final ErrorCodes thisErrorCode = getErrorCode();
        final ErrorCodes otherErrorCode = other.getErrorCode();
        if (thisErrorCode == null ? otherErrorCode != null : !thisErrorCode.equals(otherErrorCode)) return false;
        final StatusMessage thisStatusMessage = getStatusMessage();
        final StatusMessage otherStatusMessage = other.getStatusMessage();
        if (thisStatusMessage == null ? otherStatusMessage != null : !thisStatusMessage.equals(otherStatusMessage))
            return false;
        return true;
    }

    @Override
    @Generated
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final ErrorCodes errorCode = getErrorCode();
        result = result * PRIME + (errorCode == null ? 43 : errorCode.hashCode());
        final StatusMessage statusMessage = getStatusMessage();
        result = result * PRIME + (statusMessage == null ? 43 : statusMessage.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return errorCode + ": " + getMessage();
    }

}
