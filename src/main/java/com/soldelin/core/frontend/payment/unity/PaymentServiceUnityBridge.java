/*
 * Exposes the payment service to Unity scripts through methods that take and return plain strings
 * and booleans. JSON strings from Unity are parsed into payment data objects, and results return
 * through callbacks. The no-argument constructor routes Logger output to Unity and creates a
 * PaymentCallbacksUnityBridge. An initialize overload must then build the PaymentService on the
 * current Unity activity and name the listener object. Until that happens, most methods report a
 * not-initialized error through the matching failure callback, return a default value, or do
 * nothing. Parsing uses one shared GsonBuilder with the enum-to-int adapter factory, and parse
 * exceptions become PaymentJsonSerializationError callbacks instead of propagating to Unity.
 */
package com.soldelin.core.frontend.payment.unity;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.soldelin.core.frontend.logging.Logger;
import com.soldelin.core.frontend.payment.Loca;
import com.soldelin.core.frontend.payment.PaymentService;
import com.soldelin.core.frontend.payment.callbacks.PaymentCallbacks;
import com.soldelin.core.frontend.payment.data.PaymentConfig;
import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentProduct;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;
import com.soldelin.core.frontend.payment.enums.ErrorCodes;
import com.soldelin.core.frontend.payment.json.GsonEnumToIntTypeAdapter;
import com.soldelin.core.frontend.payment.sessionapi.PaymentSessionApi;
import com.soldelin.core.frontend.payment.unity.log.UnityLogger;
import com.unity3d.player.UnityPlayer;

import java.io.StringReader;
import java.util.List;
import java.util.Objects;

public class PaymentServiceUnityBridge {

    private static final String JSON_PARSING_ERROR_STR = "json parsing error: ";
    private static final String NOT_INITIALIZED_WARNING = "Service not initialized.";

    /**
     * Receives every failure this class reports itself, and is also handed to each PaymentService
     * that initialize creates.
     */
    private final PaymentCallbacks callbacks;
    /**
     * Null until initialize runs, or when the second constructor receives null; the null checks in
     * the methods below depend on this.
     */
    private PaymentService paymentService;

    // shared JSON builder with the enum-to-int type adapter factory registered
    private final GsonBuilder jsonBuilder;

    /**
     * Assigning the static Logger.sink here redirects all Logger output to UnityLogger as soon as
     * this bridge is created.
     */
    public PaymentServiceUnityBridge() {
        Logger.sink = new UnityLogger();

        this.callbacks = new PaymentCallbacksUnityBridge();

        final GsonBuilder builder = new GsonBuilder();
        Objects.requireNonNull(GsonEnumToIntTypeAdapter.ENUM_FACTORY);
        builder.registerTypeAdapterFactory(GsonEnumToIntTypeAdapter.ENUM_FACTORY);
        this.jsonBuilder = builder;
    }

    /**
     * Expects connectionString to be the JSON of a PaymentConfig whose keys use upper camel case;
     * for example, a Java field fooBar is read from the key FooBar.
     */
    public void connect(final String connectionString) {
        if (paymentService == null) {
            // The not-initialized case reuses the PaymentJsonSerializationError code, so Unity can
            // tell it apart from a real parse failure only by the message text.
            callbacks.onConnectFailed(new PaymentError(ErrorCodes.PaymentJsonSerializationError, NOT_INITIALIZED_WARNING));
            return;
        }

        try {
            // switch the builder's field naming policy to upper camel case
            jsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
            // The naming policy set just above stays on the shared builder, so once connect has
            // run, every later create() in consume, purchase and requestProducts also expects
            // upper camel case keys.
            final PaymentConfig config = jsonBuilder.create().fromJson(connectionString, PaymentConfig.class);
            // Exceptions thrown by paymentService.connect land in the same catch and are also
            // reported as JSON parsing errors.
            paymentService.connect(config);
        } catch (Exception exception) {
            callbacks.onConnectFailed(new PaymentError(ErrorCodes.PaymentJsonSerializationError,
                    JSON_PARSING_ERROR_STR + exception.getLocalizedMessage()));
        }
    }

    public void consume(final String asin) {
        if (paymentService == null) {
            callbacks.onConsumeFailed(new PaymentError(ErrorCodes.PaymentJsonSerializationError, NOT_INITIALIZED_WARNING), new PaymentPurchase());
            return;
        }

        try {
            // The argument is parsed as a whole PaymentPurchase JSON object, not used as a bare
            // identifier.
            final PaymentPurchase purchase = jsonBuilder.create().fromJson(asin, PaymentPurchase.class);
            paymentService.consume(purchase);
        } catch (Exception exception) {
            // Failure is reported with an empty PaymentPurchase because no parsed purchase is
            // available at this point.
            callbacks.onConsumeFailed(new PaymentError(ErrorCodes.PaymentJsonSerializationError,
                    JSON_PARSING_ERROR_STR + exception.getLocalizedMessage()), new PaymentPurchase());
        }
    }

    /**
     * This method and disconnect do nothing when uninitialized, so Unity gets no callback from
     * either.
     */
    public void continuePendingPurchases() {
        if (paymentService == null) {
            return;
        }

        paymentService.continuePendingPurchases();
    }

    /**
     * An empty string is returned when there is no service yet, so callers get no tracking id.
     */
    public String createPaymentSessionTrackingId() {
        if (paymentService == null) {
            return "";
        }

        return paymentService.createPaymentSessionTrackingId();
    }

    public void disconnect() {
        if (paymentService == null) {
            return;
        }

        paymentService.disconnect();
    }

    public void forceError() {
        paymentService.forceError();
    }

    public String getProviderName() {
        if (paymentService == null) {
            return "unknown";
        }

        return paymentService.getProviderName();
    }

    public String getStoreCountryCode() {
        if (paymentService == null) {
            return "";
        }

        return paymentService.getStoreCountryCode();
    }

    /**
     * Each call replaces any previous PaymentService with a new one bound to Unity's current
     * activity, and passes the prefix through to it.
     */
    public void initialize(final String listenerObject, final String serviceProviderPrefix) {
        paymentService = new PaymentService(UnityPlayer.currentActivity, callbacks, new PaymentSessionApi(), serviceProviderPrefix);
        ((PaymentCallbacksUnityBridge) callbacks).setListenerObject(listenerObject);
        // The listener name is set before initialize runs so that callbacks fired during
        // initialization reach Unity instead of being dropped by the callbacks bridge.
        paymentService.initialize();
    }

    /**
     * Same sequence as the other overload, but the PaymentService is built without a service
     * provider prefix.
     */
    public void initialize(final String listenerObject) {
        paymentService = new PaymentService(UnityPlayer.currentActivity, callbacks, new PaymentSessionApi());
        ((PaymentCallbacksUnityBridge) callbacks).setListenerObject(listenerObject);
        paymentService.initialize();
    }

    public boolean isConnected() {
        if (paymentService == null) {
            return false;
        }

        return paymentService.isConnected();
    }

    public boolean isDirectToCustomerOptionAllowed() {
        if (paymentService == null) {
            return false;
        }

        return paymentService.isDirectToCustomerOptionAllowed();
    }

    /**
     * Passes a null productJson, which takes the plain purchase path below.
     */
    public void purchase(final String purchaseJson) {
        purchase(purchaseJson, null);
    }

    public void purchase(final String purchaseJson, final String productJson) {
        if (paymentService == null) {
            callbacks.onPurchaseFailed(new PaymentError(ErrorCodes.PaymentJsonSerializationError, NOT_INITIALIZED_WARNING), new PaymentPurchase());
            return;
        }

        final PaymentPurchase purchase;
        try {
            purchase = jsonBuilder.create().fromJson(purchaseJson, PaymentPurchase.class);
        } catch (Exception exception) {
            callbacks.onPurchaseFailed(new PaymentError(ErrorCodes.PaymentJsonSerializationError,
                    JSON_PARSING_ERROR_STR + exception.getLocalizedMessage()), new PaymentPurchase());
            return;
        }

        // productJson is parsed only so that its product identifier can be passed as the second
        // argument to paymentService.purchase.
        if (productJson != null) {
            // with additional product json information
            final PaymentProduct product;
            try {
                product = jsonBuilder.create().fromJson(productJson, PaymentProduct.class);
            } catch (Exception exception) {
                // A bad product JSON is reported with an empty PaymentPurchase, not with the
                // purchase already parsed above.
                callbacks.onPurchaseFailed(new PaymentError(ErrorCodes.PaymentJsonSerializationError,
                        JSON_PARSING_ERROR_STR + exception.getLocalizedMessage()), new PaymentPurchase());
                return;
            }
            paymentService.purchase(purchase, product.getProductIdentifier());
        } else {
            // without additional product json information
            paymentService.purchase(purchase);
        }
    }

    /**
     * Both flags go straight through to PaymentService; only the uninitialized case is handled
     * here.
     */
    public void requestPendingPurchases(final boolean performCallback, final boolean initOnRequestSucceeded) {
        if (paymentService == null) {
            callbacks.onPendingPurchasesRequestFailed(new PaymentError(ErrorCodes.PaymentJsonSerializationError,
                    NOT_INITIALIZED_WARNING));
            return;
        }

        paymentService.requestPendingPurchases(performCallback, initOnRequestSucceeded);
    }

    @SuppressWarnings("unchecked")
    public void requestProducts(final String productJson) {
        if (paymentService == null) {
            callbacks.onProductsRequestFailed(new PaymentError(ErrorCodes.PaymentJsonSerializationError,
                    NOT_INITIALIZED_WARNING));
            return;
        }

        try {
            final Gson json = jsonBuilder.create();
            // A raw TypeToken for List<String> makes Gson return an untyped object, which is why
            // the cast below is unchecked and the method carries the suppression annotation.
            final TypeToken typeToken = TypeToken.get(new TypeToken<List<String>>() { }.getType());
            // A null productJson skips parsing and passes null on to requestProducts; otherwise a
            // string such as ["a","b"] becomes a list of two ids.
            final List<String> products = (List<String>) (productJson == null ? null : json.fromJson(new StringReader(productJson), typeToken));
            paymentService.requestProducts(products);
        } catch (Exception exception) {
            callbacks.onProductsRequestFailed(new PaymentError(ErrorCodes.PaymentJsonSerializationError,
                    JSON_PARSING_ERROR_STR + exception.getLocalizedMessage()));
        }

    }

    /**
     * Calls Loca statically, so it works whether or not the service has been initialized.
     */
    public void setLocale(final String locale) {
        Loca.setLocale(locale);
    }

    /**
     * Uses a ready service and callbacks and leaves Logger.sink unchanged; initialize casts
     * callbacks to PaymentCallbacksUnityBridge, so the callbacks passed here must be of that type
     * if initialize is called later.
     */
    public PaymentServiceUnityBridge(PaymentService paymentService, final PaymentCallbacks callbacks) {
        final GsonBuilder builder = new GsonBuilder();
        Objects.requireNonNull(GsonEnumToIntTypeAdapter.ENUM_FACTORY);
        builder.registerTypeAdapterFactory(GsonEnumToIntTypeAdapter.ENUM_FACTORY);
        this.jsonBuilder = builder;

        this.paymentService = paymentService;
        this.callbacks = callbacks;
    }

}
