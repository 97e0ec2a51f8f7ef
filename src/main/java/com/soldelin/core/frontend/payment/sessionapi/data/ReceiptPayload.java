/*
 * Builds the receipt body for a finished purchase. The constructor first copies the fields every
 * provider shares from the purchase and the payment config, then passes the purchase to the
 * subclass's assignProviderUniqueFields. If the purchase's session fails PaymentSession.isValid,
 * construction still completes, and a non-fatal report is logged instead. Equality and hashing
 * cover all eight fields.
 */
package com.soldelin.core.frontend.payment.sessionapi.data;

import com.soldelin.core.frontend.payment.ErrorReporting;
import com.soldelin.core.frontend.payment.data.PaymentConfig;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;
import com.soldelin.core.frontend.payment.data.PaymentSession;

import java.util.Objects;

import lombok.Getter;

import org.json.JSONException;

@Getter
abstract public class ReceiptPayload {
    public String data;
    public int sessionId;
    public String token;
    public String productId;
    public String gameName;
    public String market;
    public int playerId;
    public String signature;


    /**
     * Shared fields are set before the abstract hook, so an override can read or overwrite them.
     * The hook runs before the subclass's own field initializers, so any value it sets on a field
     * that also has an initializer is replaced afterwards.
     */
    public ReceiptPayload(PaymentPurchase purchase, PaymentConfig config) throws JSONException {
        assignProviderSharedFields(purchase, config);
        assignProviderUniqueFields(purchase);
    }

    private void assignProviderSharedFields(PaymentPurchase purchase, PaymentConfig config) {
        data = purchase.providerPurchaseData;
        productId = purchase.getProductIdentifier();
        playerId = config.getPlayerId();
        gameName = config.getGameName();
        market = config.getMarket();
        // An invalid session is reported rather than thrown, so the payload is still built with
        // sessionId left at 0 and token left null.
        if (PaymentSession.isValid(purchase.session)) {
            sessionId = purchase.session.sessionId;
            token = purchase.session.token;
        } else {
            sendInvalidSessionErrorReport(purchase);
        }
    }

    private static void sendInvalidSessionErrorReport(PaymentPurchase purchase) {
        StringBuilder stack = new StringBuilder();

        // Keep only the frames that belong to the SDK's own packages
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            // Platform frames, such as Thread.getStackTrace itself, fail this prefix test; each
            // kept frame goes on its own line.
            if (element.getClassName().startsWith("com.soldelin")) {
                stack.append(element).append("\n");
            }
        }

        String message = "Sending receipt without session data. Purchase: " + purchase + "\nStacktrace:\n" + stack;
        ErrorReporting.getCurrent().logNonFatalEvent(message);
    }

    public boolean canEqual(Object other) {
        return other instanceof ReceiptPayload;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReceiptPayload)) {
            return false;
        }
        ReceiptPayload other = (ReceiptPayload) o;
        // The other object is asked through canEqual, so a subclass that overrides it can refuse
        // equality in both directions and keep equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getSessionId() != other.getSessionId()) {
            return false;
        }
        if (getPlayerId() != other.getPlayerId()) {
            return false;
        }
        return Objects.equals(getSignature(), other.getSignature())
                && Objects.equals(getData(), other.getData())
                && Objects.equals(getToken(), other.getToken())
                && Objects.equals(getProductId(), other.getProductId())
                && Objects.equals(getGameName(), other.getGameName())
                && Objects.equals(getMarket(), other.getMarket());
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 59 and adds one field's hash, using 43 for null, over the same
        // fields equals compares. For example, sessionId 1 and playerId 2 give 60, then 3542,
        // before the six string steps.
        int result = 1;
        result = result * 59 + getSessionId();
        result = result * 59 + getPlayerId();
        result = result * 59 + (getSignature() == null ? 43 : getSignature().hashCode());
        result = result * 59 + (getData() == null ? 43 : getData().hashCode());
        result = result * 59 + (getToken() == null ? 43 : getToken().hashCode());
        result = result * 59 + (getProductId() == null ? 43 : getProductId().hashCode());
        result = result * 59 + (getGameName() == null ? 43 : getGameName().hashCode());
        result = result * 59 + (getMarket() == null ? 43 : getMarket().hashCode());
        return result;
    }

    /**
     * Called from the constructor with the same purchase; a JSONException thrown here aborts
     * construction.
     */
    public abstract void assignProviderUniqueFields(PaymentPurchase purchase) throws JSONException;
}
