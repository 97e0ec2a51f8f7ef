/*
 * Runs purchases end to end. A PaymentPurchase goes to the service, which opens a session on the
 * stub backend, asks the Play Store stub to buy, sends any receipt to the backend and later
 * consumes. The Play Store stub's answer is chosen before purchase() with payNext or pendNext, and
 * without either it cancels. The helpers find the backend session by the purchase's session id and
 * read the session file the service keeps in the app's files dir.
 */
package com.soldelin.core.frontend.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;
import com.soldelin.core.frontend.payment.enums.ErrorCodes;
import com.soldelin.core.frontend.payment.sessionapi.PaymentSessionApi;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import stubs.server.PaymentBackend;

/** Jobs P4-P7: purchases through the backend session and the Play Store stand-in, consume, pending purchases, session storage. */
public class PurchaseTest extends PaymentTestBase {
    private PaymentPurchase purchase(String productId) {
        // Each purchase has premium type, 100 premium and empty strings for the other fields; only
        // the product id varies.
        PaymentPurchase purchase = new PaymentPurchase(productId, "", "premium", "", 100);
        service.purchase(purchase);
        return purchase;
    }

    private PaymentBackend.Session session(PaymentPurchase purchase) {
        // purchase.session is set only once the service has opened a backend session; before that
        // this dereferences null.
        return server.payments.sessions.get(purchase.session.sessionId);
    }

    private String storedSessions() throws Exception {
        File file = new File(activity.getFilesDir(), "ig_payment_sessions.json");
        // An absent file reads as empty, so contains checks on it are false.
        return file.exists() ? new String(Files.readAllBytes(file.toPath())) : "";
    }

    @Test
    public void purchaseOpensTheStoreAndIsCancelledThere() {
        requestProducts();
        PaymentPurchase purchase = purchase("premium_100");
        // With no answer chosen on the store, the purchase is cancelled.
        assertSame(purchase, await("onPurchaseCancelled"));
        // The store receives the product id, then game, market, player id and session id joined by
        // commas.
        assertEquals(List.of("premium_100 game,en,42," + purchase.session.sessionId), store.buyRequests);
        assertEquals("premium_100", session(purchase).request.get("productId"));
        // The backend status is updated asynchronously, so it is polled.
        store.await(() -> session(purchase).status.equals("cancel"));
        assertTrue(store.owned.isEmpty());
    }

    @Test
    public void paidPurchaseSendsItsReceiptAndIsConsumed() throws Exception {
        requestProducts();
        store.payNext();
        PaymentPurchase purchase = purchase("premium_500");
        assertSame(purchase, await("onPurchaseSubmittedToWallet"));
        assertEquals("done", session(purchase).status);
        // The backend's receipt entry wraps the store receipt under "receipt", whose data must
        // equal the purchase data from the store.
        Map<?, ?> receipt = (Map<?, ?>) ((Map<?, ?>) session(purchase).receipts.get(0)).get("receipt");
        assertEquals(purchase.providerPurchaseData, receipt.get("data"));
        // The session token stays in the file until the purchase is consumed.
        assertTrue(storedSessions().contains(purchase.session.token));
        service.consume(purchase);
        assertSame(purchase, await("onConsumeSuccess"));
        assertEquals(List.of(purchase.providerReceipt.token), store.consumed);
        assertFalse(storedSessions().contains(purchase.session.token));
    }

    @Test
    public void pendingPurchaseIsContinuedOnceThePaymentArrives() throws Exception {
        requestProducts();
        store.pendNext();
        PaymentPurchase purchase = purchase("premium_100");
        // After pendNext no receipt goes to the backend yet.
        assertSame(purchase, await("onPurchasePending"));
        assertTrue(session(purchase).receipts.isEmpty());
        // The texts and the build the library ships: the user's message, and the version the backend is told.
        assertTrue(purchase.getStatusMessage().getLocalizedMessage(), purchase.getStatusMessage().getLocalizedMessage().startsWith("Your purchase has started."));
        assertEquals("Mobile Payment Library Version: 1.0", session(purchase).request.get("message"));
        // Completing on the store makes the service continue the purchase, which sends one receipt
        // and consumes it.
        store.completePending(purchase.providerReceipt.token);
        await("onContinuePendingPurchasesFinished");
        assertEquals("premium_100", ((PaymentPurchase) await("onConsumeSuccess")).getProductIdentifier());
        assertEquals(1, session(purchase).receipts.size());
        assertEquals(List.of(purchase.providerReceipt.token), store.consumed);
    }

    @Test
    public void pendingPurchasesOfTheStoreAreResolvedAfterARestart() {
        requestProducts();
        store.payNext();
        PaymentPurchase purchase = purchase("premium_100");
        await("onPurchaseSubmittedToWallet");
        // Clearing the records lets the second connect's awaits match fresh events rather than the
        // first service's.
        events.clear();
        args.clear();
        // A new service acts as a restart: it learns of the purchase only from the store and the
        // stored sessions.
        service = new PaymentService(activity, callbacks, new PaymentSessionApi());
        requestProducts();
        service.requestPendingPurchases(true);
        List<PaymentPurchase> pending = await("onPendingPurchasesRequestSuccess");
        // The pending purchase is matched back to the same backend session id.
        assertEquals(purchase.session.sessionId, pending.get(0).session.sessionId);
        await("onContinuePendingPurchasesFinished");
        assertTrue(events.contains("onConsumeSuccess"));
        assertEquals(1, session(purchase).receipts.size());
        assertTrue(store.owned.isEmpty());
    }

    @Test
    public void purchaseNeedsAConnectionAndACachedProduct() {
        // Before connect the purchase fails as a configuration error.
        purchase("premium_100");
        assertEquals(ErrorCodes.PaymentConfigurationInvalidError, ((PaymentError) await("onPurchaseFailed")).getErrorCode());
        connect();
        purchase("premium_100");
        // The first failure sits at index 0, so lastIndexOf above 0 means a second
        // onPurchaseFailed has arrived; a plain await would return the old one.
        store.await(() -> events.lastIndexOf("onPurchaseFailed") > 0);
        // Without requestProducts the product is not cached.
        assertEquals(ErrorCodes.PaymentProductNotCachedError, ((PaymentError) await("onPurchaseFailed")).getErrorCode());
        // Neither failed check reaches the backend or the store.
        assertTrue(server.payments.sessions.isEmpty());
        assertTrue(store.buyRequests.isEmpty());
    }

    @Test
    public void noBackendSessionNoPurchase() {
        requestProducts();
        // With the backend stopped no session can be created, so the store is never asked even
        // though payNext is set.
        server.stop();
        store.payNext();
        purchase("premium_100");
        assertEquals(ErrorCodes.PaymentWalletCreateSessionError, ((PaymentError) await("onPurchaseFailed")).getErrorCode());
        assertTrue(store.buyRequests.isEmpty());
    }

    @Test
    public void consumeNeedsAReceipt() {
        connect();
        // A purchase never bought has no receipt, so consume reports item not owned.
        service.consume(new PaymentPurchase("premium_100", "", "premium", "", 100));
        assertEquals(ErrorCodes.PaymentProviderItemNotOwnedError, ((PaymentError) await("onConsumeFailed")).getErrorCode());
    }
}
