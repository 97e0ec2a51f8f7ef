package com.soldelin.core.frontend.payment.sessionapi.data;

import lombok.ToString;

/**
 * Request body for updating a payment session: the new status, "failed" or "cancel".
 */
@ToString
public class SessionUpdateRequest {
    public final String status;

    public SessionUpdateRequest(String status) {
        this.status = status;
    }
}
