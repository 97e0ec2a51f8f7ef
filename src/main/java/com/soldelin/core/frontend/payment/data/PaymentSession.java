/*
 * Immutable payment session handle holding a numeric id, a token and a state string, with the
 * known states kept as constants. The no-argument constructor builds a placeholder (id -1, empty
 * token, open state) that isValid rejects.
 */
package com.soldelin.core.frontend.payment.data;

import com.soldelin.core.frontend.commons.StringUtils;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class PaymentSession {
    public static final String DONE_STATE = "done";
    public static final String OPEN_STATE = "open";
    public static final String FAILED_STATE = "failed";
    public static final String CANCEL_STATE = "cancel";

    public final int sessionId;
    public final String token;
    public final String state;

    public PaymentSession(int sessionId, String token, String state) {
        this.sessionId = sessionId;
        this.token = token;
        this.state = state;
    }

    public PaymentSession() {
        this.sessionId = -1;
        this.token = "";
        this.state = OPEN_STATE;
    }

    public static boolean isValid(PaymentSession session) {
        // The state is not checked, so a session (0, "abc", "failed") still counts as valid.
        return session != null && session.sessionId >= 0 && !StringUtils.isNullOrEmpty(session.token);
    }
}
