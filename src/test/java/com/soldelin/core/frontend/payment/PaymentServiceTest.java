/*
 * Checks the PaymentService lifecycle against the Play Store stub set up by the base class:
 * initialize, then connect with a config, then product requests and disconnect. Results arrive
 * through callbacks, so each test waits for the named callback before it asserts on the service's
 * getters. Failure paths check the error code carried in the callback's first argument.
 */
package com.soldelin.core.frontend.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.soldelin.core.frontend.payment.data.PaymentConfig;
import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentProduct;
import com.soldelin.core.frontend.payment.enums.ErrorCodes;
import com.soldelin.core.frontend.payment.enums.PaymentEnvironment;
import com.soldelin.core.frontend.payment.sessionapi.PaymentSessionApi;

import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Jobs P1-P3, P8, P9: the service's set-up on the Play Store stand-in, and the rules they rest on. */
public class PaymentServiceTest extends PaymentTestBase {
    @Test
    public void initializeChecksTheStoreIsInstalled() {
        service.initialize();
        await("onInitializationSuccess");
        // Removing the store package makes a second, fresh service fail initialize with a
        // store-unavailable error; the first service's success was recorded before the removal.
        shadowOf(activity.getPackageManager()).deletePackage(stubs.host.PlayStore.PACKAGE);
        new PaymentService(activity, callbacks, new PaymentSessionApi()).initialize();
        assertEquals(ErrorCodes.PaymentStoreUnavailableError, ((PaymentError) await("onInitializationFailed")).getErrorCode());
    }

    @Test
    public void connectSetsUpBillingAndReadsTheStoreCountry() {
        PaymentConfig config = config(); // its session id holds the second it was made in
        service.initialize();
        service.connect(config);
        await("onConnectSuccess");
        assertTrue(service.isConnected());
        assertEquals("US", service.getStoreCountryCode());
        // getPaymentConfig returns a config equal to the one passed to connect.
        assertEquals(config, service.getPaymentConfig());
    }

    @Test
    public void connectNeedsInitializeAndAValidConfig() {
        // Without initialize, connect fails through the callback rather than by throwing.
        service.connect(config());
        assertEquals(ErrorCodes.PaymentStoreUnavailableError, ((PaymentError) await("onConnectFailed")).getErrorCode());
        service.initialize();
        // An invalid config (environment NONE, player id -1, empty game name, a null field) throws
        // instead, and it is not stored.
        assertThrows(IllegalArgumentException.class, () -> service.connect(
                new PaymentConfig(PaymentEnvironment.NONE, -1, "", "en1", "en", "agent", null, false, "phone", 0)));
        assertNull(service.getPaymentConfig());
    }

    @Test
    public void requestProductsListsTheStoresProducts() {
        requestProducts();
        List<PaymentProduct> products = await("onProductsRequestSuccess");
        assertEquals(2, products.size());
        assertEquals("premium_100", products.get(0).getProductIdentifier());
        // Prices are in cents, so 199 means 1.99 EUR.
        assertEquals(199, products.get(0).getPriceInCents());
        assertEquals("EUR", products.get(0).getCurrencyCode());
        // Ids the store lacks are reported through the mismatch callback, here only unknown.
        service.requestProducts(List.of("premium_500", "unknown"));
        assertEquals(List.of("unknown"), await("onProductsRequestMismatch"));
        // An empty id list counts as a failure and carries a product request error.
        service.requestProducts(List.of());
        assertEquals(ErrorCodes.PaymentProductRequestError, ((PaymentError) await("onProductsRequestFailed")).getErrorCode());
    }

    @Test
    public void disconnectEndsTheConnection() {
        connect();
        service.disconnect();
        assertFalse(service.isConnected());
        // Disconnect clears the store country as well as the connected flag.
        assertNull(service.getStoreCountryCode());
        // await would match the first connection's recorded callback at once, so the connected
        // flag is polled instead.
        service.connect(config());
        store.await(() -> service.isConnected());
    }

    @Test
    public void trackingIdLocaleAndDirectToCustomerFlag() {
        // Before connect there is no config, and the tracking id is empty.
        assertEquals("", service.createPaymentSessionTrackingId());
        service.initialize();
        assertFalse(service.isDirectToCustomerOptionAllowed());
        service.connect(config());
        await("onConnectSuccess");
        // The id starts with the game name, market and player id from config(), joined as
        // game-en-42_.
        assertTrue(service.createPaymentSessionTrackingId().startsWith("game-en-42_"));
        // Allowed here because the store country is US; the DE test below expects the opposite.
        assertTrue(service.isDirectToCustomerOptionAllowed());
        service.setLocale("de_DE");
        // setLocale writes the static locale field of Loca.
        assertEquals("de_DE", ReflectionHelpers.getStaticField(Loca.class, "locale"));
        service.setLocale("en_DK");
    }

    @Test
    public void aStoreOutsideTheUsAllowsNoDirectToCustomerOption() {
        // Set before connect, so connect reads DE from the store.
        store.countryCode = "DE";
        connect();
        assertEquals("DE", service.getStoreCountryCode());
        assertFalse(service.isDirectToCustomerOptionAllowed());
    }
}
