/*
 * Drives the payment service with the Amazon provider, named by class string, against the Appstore
 * stub and the stub payment backend from the base class. requestAmazonProducts builds a fresh
 * service for that provider and takes it through initialize, connect and a product request in that
 * order, waiting for each success callback before the next call. Both purchase tests start from
 * it. awaitAmazon waits on the Appstore stub first, so the Amazon callbacks get to run, and then
 * reads the recorded callback argument through the base class.
 */
package com.soldelin.core.frontend.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentProduct;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;
import com.soldelin.core.frontend.payment.enums.ErrorCodes;
import com.soldelin.core.frontend.payment.sessionapi.PaymentSessionApi;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;

import stubs.host.AmazonAppTester;

/** Job P11: the Amazon provider on amazon-appstore-sdk 3.0.3 and the Appstore's sandbox stand-in. */
@Config(instrumentedPackages = "com.amazon.")
public class AmazonProviderTest extends PaymentTestBase {
    private AmazonAppTester appstore;

    /**
     * The base await waits only on the Play Store stub, so this waits on the Appstore stub first;
     * the inner await then finds the event already recorded and returns its first argument.
     */
    private <T> T awaitAmazon(String callback) {
        appstore.await(() -> events.contains(callback));
        return await(callback);
    }

    private void requestAmazonProducts() {
        // appstore is null until this runs, so awaitAmazon works only after requestAmazonProducts.
        appstore = AmazonAppTester.install();
        // Replaces the service the base class built; the fourth argument names the provider class
        // to load.
        service = new PaymentService(activity, callbacks, new PaymentSessionApi(),
                "com.soldelin.core.frontend.payment.provider.amazon.ProviderAmazon");
        service.initialize();
        awaitAmazon("onInitializationSuccess");
        service.connect(config());
        awaitAmazon("onConnectSuccess");
        service.requestProducts(List.of("premium_100", "premium_500"));
        List<PaymentProduct> products = awaitAmazon("onProductsRequestSuccess");
        // The premium_100 price is read as 199 cents; findFirst().get() throws if the store
        // returned no such product.
        assertEquals(199, products.stream().filter(p -> p.getProductIdentifier().equals("premium_100")).findFirst().get().getPriceInCents());
    }

    /**
     * Worked number: $1,000,000 in US format is one million dollars, and times 100 that gives
     * 100000000 cents.
     */
    @Test
    public void groupedPriceWithoutDecimalsIsRead() {
        // "1,000,000" has no decimal part: the locale's currency format reads it.
        assertEquals(100000000, new com.soldelin.core.frontend.payment.provider.amazon.utils.AmazonLocales()
                .getPriceInCents(java.util.Locale.US, "$1,000,000"));
    }

    @Test
    public void purchaseIsUnpaidUnlessTheUserPays() {
        requestAmazonProducts();
        // payNext has not been called yet, so the Appstore stub does not pay this purchase.
        PaymentPurchase purchase = new PaymentPurchase("premium_100", "", "premium", "", 100);
        service.purchase(purchase);
        // An unpaid purchase is reported as a provider error, not as a cancel.
        assertEquals(ErrorCodes.PaymentProviderError, ((PaymentError) awaitAmazon("onPurchaseFailed")).getErrorCode());
        // The backend marks the session failed after the callback, so the status is polled rather
        // than read once.
        appstore.await(() -> server.payments.sessions.get(purchase.session.sessionId).status.equals("failed"));
        // payNext must come before purchase() to make the next purchase on the stub a paid one.
        appstore.payNext();
        PaymentPurchase paid = new PaymentPurchase("premium_500", "", "premium", "", 500);
        service.purchase(paid);
        assertSame(paid, awaitAmazon("onPurchaseSubmittedToWallet"));
        Map<?, ?> receipt = (Map<?, ?>) server.payments.sessions.get(paid.session.sessionId).receipts.get(0);
        assertEquals("amazon-appstore", receipt.get("store"));
        service.consume(paid);
        awaitAmazon("onConsumeSuccess");
        // Consume reports success before the Appstore stub records fulfilment, so the receipt id
        // is polled.
        appstore.await(() -> appstore.fulfilled.contains(paid.providerReceipt.id));
    }

    @Test
    public void unfulfilledReceiptsArePendingPurchases() {
        requestAmazonProducts();
        appstore.payNext();
        service.purchase(new PaymentPurchase("premium_100", "", "premium", "", 100));
        awaitAmazon("onPurchaseSubmittedToWallet");
        // true asks the service to continue the pending purchases, which yields the
        // continue-finished event and a consume.
        service.requestPendingPurchases(true);
        List<PaymentPurchase> pending = awaitAmazon("onPendingPurchasesRequestSuccess");
        assertEquals("premium_100", pending.get(0).getProductIdentifier());
        awaitAmazon("onContinuePendingPurchasesFinished");
        // A continued receipt is fulfilled and leaves the stub's receipt list.
        appstore.await(() -> appstore.receipts.isEmpty());
        assertTrue(events.contains("onConsumeSuccess"));
    }
}
