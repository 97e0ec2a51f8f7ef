/*
 * Turns billing purchases into PendingPurchase records by matching each product id against
 * ProductsStorage and rebuilding the payment session from the account payload written when a flow
 * is launched. It also keeps purchases added as pending and the one PurchaseRequest awaiting its
 * result. Query results are converted through getPendingPurchases or getPurchasedPendingPurchases.
 * Purchase updates can be forwarded to the waiting request through updateActivePurchaseRequest.
 * handlePendingPurchaseUpdate passes stored purchases that became paid to the callbacks.
 * ProductsStorage must be filled before any conversion, or every product is skipped.
 */
package com.soldelin.core.frontend.payment.provider.google.purchases;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.soldelin.core.frontend.commons.StringUtils;
import com.soldelin.core.frontend.payment.ErrorReporting;
import com.soldelin.core.frontend.payment.LocalLogger;
import com.soldelin.core.frontend.payment.data.PaymentProduct;
import com.soldelin.core.frontend.payment.data.PaymentSession;
import com.soldelin.core.frontend.payment.data.PendingPurchase;
import com.soldelin.core.frontend.payment.data.ProviderReceipt;
import com.soldelin.core.frontend.payment.provider.callbacks.PaymentProviderCallbacks;
import com.soldelin.core.frontend.payment.provider.google.products.ProductsStorage;
import com.soldelin.core.frontend.payment.provider.google.requests.implementation.PurchaseRequest;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHandler {
    private final ProductsStorage productsStorage;
    private final PaymentProviderCallbacks callbacks;

    /**
     * Holds purchases added through addPendingPurchase. pendingPurchasesContains matches against
     * them, and handlePendingPurchaseUpdate removes one once it is PURCHASED.
     */
    private final ArrayList<Purchase> pendingPurchases = new ArrayList<>();
    private final LocalLogger logger = new LocalLogger("ProviderGoogle");

    /**
     * The purchase flow awaiting its result. It is cleared when an update is forwarded to it or by
     * resetActivePurchaseRequest.
     */
    private PurchaseRequest activePurchaseRequest;

    public PurchaseHandler(ProductsStorage productsStorage, PaymentProviderCallbacks callbacks) {
        this.productsStorage = productsStorage;
        this.callbacks = callbacks;
    }

    /**
     * Yields one PendingPurchase per product id in the purchase, all sharing one receipt. The list
     * is empty when every product is unknown or skipped.
     */
    private List<PendingPurchase> recreatePaymentPendingPurchase(Purchase purchase) {
        ArrayList<PendingPurchase> result = new ArrayList<>();

        String developerPayload = purchase.getOrderId();
        String googleOrderId = purchase.getOriginalJson();
        String googleToken = purchase.getPurchaseToken();
        String signature = purchase.getSignature();

        // The receipt carries the order id, the purchase token and the signature.
        ProviderReceipt receipt = new ProviderReceipt(developerPayload, googleToken, signature);

        for (String productIdentifier : purchase.getProducts()) {
            PaymentProduct product = productsStorage.getPaymentProduct(productIdentifier);

            // Unknown ids are dropped, so products must be stored before purchases are converted.
            if (product == null) {
                logger.warning("Ignoring product that was not found for pending purchase: " + productIdentifier + ". Purchase: " + googleOrderId);
                continue;
            }

            boolean acknowledged = purchase.isAcknowledged();
            // Acknowledged subscriptions are left out, while acknowledged one-time products still
            // pass through.
            if (acknowledged && product.isSubscription()) {
                // skipping already acknowledged subscription purchase
                logger.debug("skipping already acknowledged purchase: " + googleOrderId);
                continue;
            }

            PendingPurchase pendingPurchase = new PendingPurchase(productIdentifier, receipt);
            pendingPurchase.providerPurchaseData = googleOrderId;

            pendingPurchase.session = recreateSession(purchase.getAccountIdentifiers());

            pendingPurchase.product = product;
            // Only the PURCHASED state sets this. A PENDING or unspecified purchase that reaches
            // here stays false.
            pendingPurchase.purchased = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;

            if (StringUtils.isNullOrEmpty(developerPayload) && pendingPurchase.session == null) {
                pendingPurchase.isExternalPurchase = true;
            }

            result.add(pendingPurchase);
        }

        return result;
    }


    /**
     * Returns null when the account ids, the payload or the session id are missing, or when the id
     * is not an integer. Each failure after the null check is logged as a non-fatal event.
     */
    private PaymentSession recreateSession(AccountIdentifiers accountIds) {
        if (accountIds == null) {
            return null;
        }

        String payload = accountIds.getObfuscatedAccountId();
        ErrorReporting.getCurrent().log("Recreating session from account identifiers. Payload: " + payload);

        // Common error causes:
        // 1. A purchase was started through MPL <14.0.1.
        // 2. Google dropped support for the obfuscated account id API.
        if (StringUtils.isNullOrEmpty(payload)) {
            reportRecreateSessionFailure("No payload set. This purchase may have been started with an MPL version older than 14.0.1 or Google dropped support for the obfuscatedAccountId API.");
            return null;
        }

        // Parse as much data as possible
        String[] parts = payload.split(",");

        String sessionIdString;
        // The launch side writes game,market,player and, with a session, a fourth field. So
        // "g,m,p,42" gives parts[3] "42" and session 42, and any fields beyond the fourth are
        // ignored. A payload without a session, "g,m,p", has three parts and is tried whole, which
        // fails to parse and returns null.
        if (parts.length < 4) {
            // Try to treat the whole payload as session id.
            sessionIdString = payload;
        } else {
            sessionIdString = parts[3];
        }

        if (StringUtils.isNullOrEmpty(sessionIdString)) {
            reportRecreateSessionFailure("No session id found in payload: " + payload);
            return null;
        }

        try {
            ErrorReporting.getCurrent().log("Recreated session id: " + sessionIdString);
            // Only the id is recovered; the other session fields are filled with an empty string
            // and "open".
            return new PaymentSession(Integer.parseInt(sessionIdString), "", "open");
        } catch (NumberFormatException e) {
            reportRecreateSessionFailure("Failed to parse session id: " + sessionIdString + ". This is likely an updated subscription.");
        }

        return null;
    }

    private static void reportRecreateSessionFailure(String reason) {
        String message = "Failed to recreate session from account identifiers. " + reason;
        ErrorReporting.getCurrent().logNonFatalEvent(message);
    }

    public void addPendingPurchase(Purchase pendingPurchase) {
        pendingPurchases.add(pendingPurchase);
    }

    public PurchaseRequest getActivePurchaseRequest() {
        return activePurchaseRequest;
    }

    /**
     * Converts every purchase whatever its state, so unpaid ones come back with purchased set to
     * false.
     */
    public List<PendingPurchase> getPendingPurchases(List<Purchase> purchases) {
        ArrayList<PendingPurchase> result = new ArrayList<>();

        for (Purchase p : purchases) {
            logger.debug("pending purchase found: " + p.getOriginalJson());
            List<PendingPurchase> pendingPurchases = recreatePaymentPendingPurchase(p);
            result.addAll(pendingPurchases);
        }

        return result;
    }

    public List<PendingPurchase> getPurchasedPendingPurchases(List<Purchase> purchases) {
        ArrayList<PendingPurchase> result = new ArrayList<>();

        for (Purchase p : purchases) {
            String purchaseData = p.getOriginalJson();

            // Anything not PENDING passes, PURCHASED and unspecified alike;
            // PendingPurchase.purchased then tells them apart.
            if (p.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                logger.debug("new pending purchase found: " + purchaseData);

                List<PendingPurchase> pendingPurchases = recreatePaymentPendingPurchase(p);
                result.addAll(pendingPurchases);
            } else {
                logger.debug("skipping not yet paid purchase: " + purchaseData);
            }
        }

        return result;
    }

    /**
     * @return true if the purchase was registered as successful,
     *         false otherwise (e.g. when it is still not purchased yet{@link com.android.billingclient.api.Purchase.PurchaseState#PENDING})
     */
    public boolean handlePendingPurchaseUpdate(Purchase pendingPurchase) {
        // An update that is not PURCHASED leaves the stored list unchanged and returns false.
        boolean isPurchased = pendingPurchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
        if (isPurchased) {
            logger.verbose("onPurchasesUpdated - pending purchase is finished and it will be processed");
            // Removed before conversion, so it leaves the list even when no product converts and
            // false is returned.
            pendingPurchases.remove(pendingPurchase);

            List<PendingPurchase> result = recreatePaymentPendingPurchase(pendingPurchase);

            for (PendingPurchase purchase : result) {
                callbacks.onProviderPendingPurchaseFound(purchase);
            }

            // True only when at least one PendingPurchase was produced and handed to the
            // callbacks.
            return !result.isEmpty();
        }

        return false;
    }

    /**
     * A stored purchase matches only when both its token and its purchase time are equal. An empty
     * list gives false.
     */
    public boolean pendingPurchasesContains(Purchase purchase) {
        for (Purchase storedPurchase : pendingPurchases) {
            boolean tokenMatch = storedPurchase.getPurchaseToken().equals(purchase.getPurchaseToken());
            boolean timeAndOrdersMatch = storedPurchase.getPurchaseTime() == purchase.getPurchaseTime();
            if (tokenMatch && timeAndOrdersMatch) {
                return true;
            }
        }

        return false;
    }

    public void resetActivePurchaseRequest() {
        this.activePurchaseRequest = null;
    }

    public void setActivePurchaseRequest(PurchaseRequest purchaseRequest) {
        this.activePurchaseRequest = purchaseRequest;
    }

    /**
     * Update the purchase request with the given arguments if exists.
     *
     * @return true if the request was found and updated, false otherwise
     */
    public boolean updateActivePurchaseRequest(BillingResult billingResult, List<Purchase> purchases) {
        if (activePurchaseRequest != null) {
            activePurchaseRequest.onPurchaseUpdated(billingResult, purchases);
            // Cleared after forwarding, so a request receives at most one update. A false result
            // means no flow was waiting.
            activePurchaseRequest = null;
            return true;
        }

        return false;
    }
}
