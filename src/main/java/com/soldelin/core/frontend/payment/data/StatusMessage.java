/*
 * An immutable status that carries a numeric code, text resolved through Loca from a LocaKey, and
 * a developer message; the static PlayerId is appended when it is set at construction time.
 */
package com.soldelin.core.frontend.payment.data;

import com.soldelin.core.frontend.payment.Loca;
import com.soldelin.core.frontend.payment.LocaKey;

import java.util.Objects;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class StatusMessage {
    /**
     * It is built during class initialisation with an empty developer message, so it never carries
     * a player suffix.
     */
    public static final StatusMessage None = new StatusMessage(0, null, "");
    public static String PlayerId;

    private final int code;
    private final String localizedMessage;
    private final String developerMessage;

    public StatusMessage(int code, LocaKey localizedMessage, String developerMessage) {
        this.code = code;
        // A null key, or one whose toString is empty, yields "", so hasLocalizedMessage returns
        // false.
        if (localizedMessage != null && !localizedMessage.toString().isEmpty()) {
            this.localizedMessage = Loca.getLocalizedText(localizedMessage);
        } else {
            this.localizedMessage = "";
        }

        developerMessage = Objects.requireNonNull(developerMessage, "developerMessage must not be null. Use an empty value instead.");
        // Empty messages stay as they are; e.g. "timeout" with PlayerId "42" becomes "timeout
        // (Player: 42)". PlayerId is read only here, so later changes to it do not alter existing
        // messages.
        if (!developerMessage.isEmpty() && PlayerId != null) {
            this.developerMessage = developerMessage + " (Player: " + PlayerId + ")";
        } else {
            this.developerMessage = developerMessage;
        }
    }

    public boolean hasLocalizedMessage() {
        return !this.localizedMessage.isEmpty();
    }
}
