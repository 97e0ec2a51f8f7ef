/*
 * Coordinates in-app purchases between a store provider, a backend session API and local session
 * storage, and reports each outcome to the game through PaymentCallbacks. The service is also the
 * provider's callback target, so provider results come back into the onProvider handlers, which
 * forward them or start the next step. The expected order is initialize, then connect with a
 * config, then requestProducts before purchase, because purchase only uses products the provider
 * has cached. A purchase creates a backend session, stores it, runs the store flow, sends the
 * receipt to the backend and is consumed later. Pending purchases are queued, enriched one at a
 * time with session data, reported, and then optionally resolved in order, while two flags block
 * overlapping requests and new purchases.
 */
package com.soldelin.core.frontend.payment;

import android.app.Activity;
import android.util.Log;

import com.soldelin.core.frontend.payment.callbacks.PaymentCallbacks;
import com.soldelin.core.frontend.payment.data.PaymentConfig;
import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentProduct;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;
import com.soldelin.core.frontend.payment.data.PaymentSession;
import com.soldelin.core.frontend.payment.data.PendingPurchase;
import com.soldelin.core.frontend.payment.data.StatusMessage;
import com.soldelin.core.frontend.payment.provider.PaymentProvider;
import com.soldelin.core.frontend.payment.provider.callbacks.PaymentProviderCallbacks;
import com.soldelin.core.frontend.payment.sessionapi.PaymentSessionApi;
import com.soldelin.core.frontend.payment.sessionapi.ProviderReceiptSentListener;
import com.soldelin.core.frontend.payment.sessionapi.SessionReadListener;
import com.soldelin.core.frontend.payment.sessionapi.data.ReceiptPayload;
import com.soldelin.core.frontend.payment.sessionapi.data.SessionGetResponse;
import com.soldelin.core.frontend.payment.storage.AndroidFileStorage;
import com.soldelin.core.frontend.payment.storage.SessionStorage;
import com.soldelin.core.frontend.payment.storage.SessionsCache;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import com.google.gson.Gson;

import org.json.JSONException;
import unnamed.NullGuard;

import static com.soldelin.core.frontend.payment.enums.ErrorCodes.PaymentConfigurationInvalidError;
import static com.soldelin.core.frontend.payment.enums.ErrorCodes.PaymentJsonSerializationError;
import static com.soldelin.core.frontend.payment.enums.ErrorCodes.PaymentPendingPurchaseRequestInProgressError;
import static com.soldelin.core.frontend.payment.enums.ErrorCodes.PaymentProductNotCachedError;
import static com.soldelin.core.frontend.payment.enums.ErrorCodes.PaymentProductRequestError;
import static com.soldelin.core.frontend.payment.enums.ErrorCodes.PaymentProviderFeatureNotSupportedError;
import static com.soldelin.core.frontend.payment.enums.ErrorCodes.PaymentProviderItemNotOwnedError;
import static com.soldelin.core.frontend.payment.enums.ErrorCodes.PaymentPurchaseAlreadyInProgressError;
import static com.soldelin.core.frontend.payment.enums.ErrorCodes.PaymentStoreUnavailableError;

/**
 * Entry point for the payment library. User can make purchases using the concrete {@link PaymentProviderCallbacks} provider
 * for this class.
 */
public class PaymentService implements PaymentProviderCallbacks {

    /**
     * Shared by all instances; the anonymous receipt listener reaches it through getLogger.
     */
    private static final LocalLogger logger = new LocalLogger("PaymentService");

    /**
     * Fully qualified class name that createProvider loads by reflection when a constructor is
     * given no provider or provider name.
     */
    private static final String defaultProviderName = "com.soldelin.core.frontend.payment.provider.google.ProviderGoogle";

    private final Activity mainActivity;
    private final PaymentCallbacks paymentCallbacks;

    /**
     * Null when reflective creation failed; initialize reports that as a store-unavailable
     * failure, and getStoreCountryCode checks it too.
     */
    private final PaymentProvider provider;

    /**
     * Not final so that setSessionStorageInternal can swap the storage after construction.
     */
    private SessionStorage sessionStorage;
    private final PaymentSessionApi paymentSessionApi;

    /**
     * Stays null until connect or setConfigurationInternal succeeds; while it is null, the
     * request, purchase and consume entry points fail with configMissingError.
     */
    private PaymentConfig config;
    /**
     * Built once in the constructor and reused by every path that finds no configuration.
     */
    private final PaymentError configMissingError;

    /**
     * Front-first queue of provider pending purchases that still need session data;
     * processPendingProducts drains it one item per step.
     */
    private final List<PendingPurchase> pendingPurchases = new ArrayList<>();
    // pending purchases rebuilt with their session data, waiting to be resolved
    private final List<PaymentPurchase> rebuiltPendingPurchasesWithData = new ArrayList<>();
    /**
     * True while continuePendingPurchases works through the rebuilt list. While it is set, new
     * purchases and new pending requests are rejected, and receipt results feed back into the loop
     * instead of reaching the game.
     */
    private boolean isResolvingPendingPurchases;
    /**
     * Set by requestPendingPurchases and cleared when the queue drains or the provider reports a
     * failed request; it rejects a second request made in the meantime.
     */
    private boolean requestingPendingPurchases;

    /**
     * beginConsume from the last accepted request; when true, reporting the pending list
     * immediately starts resolving it.
     */
    private boolean autoResolvePendingPurchases;
    /**
     * Taken from the last accepted request; decides whether external purchases enter the queue at
     * all.
     */
    private boolean resolveExternalRewards;

    /**
     * Set only by the initialization callbacks; lets initialize return early and lets connect
     * refuse to run before the provider is ready.
     */
    private boolean providerInitialized;

    /**
     * Replacement product validated in purchase and handed to the provider once the session
     * callback runs; it is cleared as soon as it is used.
     */
    private PaymentProduct productToBeReplaced;

    /**
     * Creates an instance of the payment service
     *
     * @param mainActivity         an activity to be used by the payment service.
     * @param paymentCallbacks     provider callbacks
     * @param paymentSessionApi    the Api for creating and updating sessions
     * @param sessionStorage       storage that is used to store/cache session
     * @param paymentProvider      a payment provider to be used
     */
    public PaymentService(Activity mainActivity, PaymentCallbacks paymentCallbacks, PaymentSessionApi paymentSessionApi,
                          SessionStorage sessionStorage, PaymentProvider paymentProvider) {
        // A null activity stops construction with an exception, because initialize and BuildInfo
        // need it.
        if (mainActivity == null) {
            NullGuard.throwNullPointer("PaymentService MainActivity is null!");
        }

        // A missing provider is only logged, so construction still completes; initialize later
        // reports the failure.
        if (paymentProvider == null) {
            logger.error("constructor - Could not load any provider!");
        } else {
            logger.debug("constructor - Loaded Provider: " + paymentProvider.getProviderName());
        }

        logger.debug("constructor - creating instance of payment service; getting instance for provider");

        this.mainActivity = mainActivity;
        this.paymentCallbacks = paymentCallbacks;
        this.provider = paymentProvider;
        this.paymentSessionApi = paymentSessionApi;
        // Session-creation failures reported through this default listener reach the game as
        // onPurchaseFailed without updating the session.
        this.paymentSessionApi.setDefaultSessionCreatedFailureListener(this::onSessionCreatedFailure);
        this.sessionStorage = sessionStorage;
        // Message points callers to connect, the only public path that sets the configuration.
        this.configMissingError = new PaymentError(PaymentConfigurationInvalidError,
                "Payment configuration is invalid at this time. Did you call Connect?");
    }

    /**
     * Creates an instance of the payment service; loads default Provider.
     *
     * @param mainActivity      an activity to be used by the payment service.
     * @param paymentCallbacks  provider callbacks
     * @param paymentSessionApi the Api for creating and updating sessions
     */
    public PaymentService(Activity mainActivity, PaymentCallbacks paymentCallbacks, PaymentSessionApi paymentSessionApi) {
        // Uses the default provider class and file-based session storage through the name-based
        // constructor.
        this(mainActivity, paymentCallbacks, paymentSessionApi, defaultProviderName);
    }

    /**
     * Creates an instance of the payment service with an Android file based session storage.
     *
     * @param mainActivity        an activity to be used by the payment service.
     * @param paymentCallbacks    provider callbacks
     * @param paymentSessionApi   the Api for creating and updating sessions
     * @param paymentProviderName provider name provider callbacks
     */
    public PaymentService(Activity mainActivity, PaymentCallbacks paymentCallbacks, PaymentSessionApi paymentSessionApi,
                          String paymentProviderName) {
        // The file storage is built from the provider name before the provider used by the service
        // is created in the next constructor.
        this(mainActivity, paymentCallbacks, paymentSessionApi,
                createAndroidSessionStorage(mainActivity, paymentProviderName), paymentProviderName);
    }

    /**
     * Creates an instance of the payment service
     *
     * @param mainActivity         an activity to be used by the payment service.
     * @param paymentCallbacks     provider callbacks
     * @param paymentSessionApi    the Api for creating and updating sessions
     * @param sessionStorage       storage that is used to store/cache session
     * @param paymentProviderName provider name provider callbacks
     */
    public PaymentService(Activity mainActivity, PaymentCallbacks paymentCallbacks, PaymentSessionApi paymentSessionApi,
                          SessionStorage sessionStorage, String paymentProviderName) {
        // The provider is created by reflection here; if that fails, null reaches the main
        // constructor, which logs it.
        this(mainActivity, paymentCallbacks, paymentSessionApi, sessionStorage, createProvider(paymentProviderName));
    }

    /**
     * Creates an instance of the payment service with the given provider and an Android file based session storage.
     *
     * @param mainActivity         an activity to be used by the payment service.
     * @param paymentCallbacks     provider callbacks
     * @param paymentSessionApi    the Api for creating and updating sessions
     * @param paymentProvider      a payment provider to be used
     * @param paymentProviderName provider name provider callbacks
     */
    public PaymentService(Activity mainActivity, PaymentCallbacks paymentCallbacks, PaymentSessionApi paymentSessionApi,
                          PaymentProvider paymentProvider, String paymentProviderName) {
        // The given provider drives the service, while paymentProviderName is used only to build
        // and key the file-based storage.
        this(mainActivity, paymentCallbacks, paymentSessionApi,
                createAndroidSessionStorage(mainActivity, paymentProviderName),
                paymentProvider);
    }

    /**
     * Sessions are persisted in one JSON file in the app's private files, wrapped in a cache keyed
     * by the provider's name. A separate provider instance is created here just to read that name.
     */
    private static SessionStorage createAndroidSessionStorage(Activity activity, String providerName) {
        AndroidFileStorage storage = new AndroidFileStorage(activity.getApplicationContext(), "ig_payment_sessions.json");
        return new SessionsCache(storage, createProvider(providerName).getProviderName());
    }

    /**
     * Needs a class with a no-argument constructor that implements PaymentProvider. Any failure,
     * such as a missing class, a missing constructor or a failed cast, is caught inside the try,
     * logged, and turned into a null return.
     */
    private static PaymentProvider createProvider(String providerClassName) {
        logger.debug("PaymentService.createProvider - creating provider: " + providerClassName);
        try {
            Class<?> providerClass = Class.forName(providerClassName);
            Constructor<?> providerConstructor = providerClass.getDeclaredConstructor();

            return (PaymentProvider) providerConstructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("PaymentService.createProvider -  Provider '" + providerClassName + "' not found.");
        }
        return null;
    }

    /**
     * Creates an instance of the payment service; loads default Provider.
     *
     * @param mainActivity      an activity to be used by the payment service.
     * @param paymentCallbacks  provider callbacks
     * @param paymentSessionApi the Api for creating and updating sessions
     * @param sessionStorage    storage that is used to store/cache session
     */
    public PaymentService(Activity mainActivity, PaymentCallbacks paymentCallbacks, PaymentSessionApi paymentSessionApi,
                          SessionStorage sessionStorage) {
        this(mainActivity, paymentCallbacks, paymentSessionApi, sessionStorage, defaultProviderName);
    }

    /**
     * Starts the initialization process depending on the loaded provider.
     */
    public void initialize() {
        // A repeated call re-reports success to the game without touching the provider again.
        if (providerInitialized) {
            onProviderInitializationSuccess();
            return;
        }

        if (provider == null) {
            onProviderInitializationFailed(new PaymentError(PaymentStoreUnavailableError, "Provider not found!"));
            return;
        }

        Log.d("Payment", "Build type: release");

        // The provider answers through onProviderInitializationSuccess or
        // onProviderInitializationFailed on this service. Session storage is loaded right after
        // the call, whatever the outcome turns out to be.
        provider.initialize(mainActivity, this);
        sessionStorage.load();
    }

    /**
     * Disconnects from the provider.
     */
    public void disconnect() {
        logger.debug("disconnect - disconnecting from provider");
        provider.disconnect();
    }

    /**
     * Returns True if Store is connected and ready
     *
     * @return True if Store is connected and ready
     */
    public boolean isConnected() {
        return provider.isConnected();
    }

    /**
     * Returns True if presenting Direct to Customer option is allowed
     *
     * @return True if presenting Direct to Customer option is allowed
     */
    public boolean isDirectToCustomerOptionAllowed() {
        // Compares against exactly "US". A disconnected provider yields a null code, and
        // Objects.equals turns that into false instead of throwing.
        return Objects.equals(getStoreCountryCode(), "US");
    }

    /**
     * Validates first and assigns config last, so if validate or any later step throws, the
     * previously active configuration stays in place.
     */
    public void setConfigurationInternal(PaymentConfig configuration) {
        logger.debug("setConfigurationInternal - set config");
        if (configuration == null) {
            NullGuard.throwNullPointer("configuration is null");
        }
        configuration.validate();
        paymentSessionApi.setConfig(configuration);

        // Build information goes to the session API's debug data and to error reporting as a
        // custom key.
        BuildInfo buildInfo = new BuildInfo(mainActivity);
        paymentSessionApi.setDebugMessage(buildInfo);
        ErrorReporting.getCurrent().setCustomKey("MobilePaymentLibraryVersion", buildInfo.getBuildVersion());
        // The provider is told whether subscription products should be fetched, according to the
        // new configuration.
        provider.setShouldRequestSubscriptions(configuration.isShouldRequestSubscriptions());
        config = configuration;
    }

    /**
     * Replaces the storage used by every later session read, add, remove and cleanup.
     */
    public void setSessionStorageInternal(SessionStorage sessionStorage) {
        this.sessionStorage = sessionStorage;
    }

    /**
     * Gives information about the active configuration.
     *
     * @return Returns the active payment config or null if non is available.
     */
    public PaymentConfig getPaymentConfig() {
        return config;
    }

    @Override
    public void onProviderProductsRequestSuccess(List<PaymentProduct> products) {
        // Products are forwarded to the game unchanged; the provider caches them for later
        // purchase lookups.
        logger.debug("onProviderProductsRequestSuccess - products amount received: " + products.size());
        paymentCallbacks.onProductsRequestSuccess(products);
    }

    @Override
    public void onProviderProductsRequestMismatch(List<String> mismatchedProductIdentifiers) {
        // Forwards the identifiers the store reported as mismatched straight to the game.
        paymentCallbacks.onProductsRequestMismatch(mismatchedProductIdentifiers);
    }

    @Override
    public void onProviderProductsRequestFailed(final PaymentError error) {
        logger.debug("onProviderProductsRequestFailed - error: " + error.toString());
        paymentCallbacks.onProductsRequestFailed(error);
    }

    @Override
    public void onProviderPendingPurchasesRequestSuccess(List<PendingPurchase> consumableProducts) {
        logger.debug("onProviderPendingPurchasesRequestSuccess - pending purchases requested successfully; " +
                "received " + consumableProducts.size() + " pending purchases");
        // Both lists are cleared, so any leftovers from an earlier request are dropped before the
        // new results are queued.
        pendingPurchases.clear();
        rebuiltPendingPurchasesWithData.clear();
        for (PendingPurchase product : consumableProducts) {
            // && binds tighter than ||, so an item is kept when it is purchased and not external,
            // or when it is external and external rewards were requested. For example, a
            // non-external item that is not purchased is dropped, and an external item is kept
            // only if the flag is set, whether purchased or not.
            if (product.purchased && product.isExternalPurchase == false || product.isExternalPurchase && resolveExternalRewards) {
                pendingPurchases.add(product);
            }
        }

        // Outdated sessions are found against the full provider list, not the filtered queue.
        removeOutdatedSessions(consumableProducts);
        processPendingProducts();
    }

    /**
     * Each session that storage drops as outdated is reported to the backend as "failed", using an
     * empty PaymentPurchase that carries only that session.
     */
    private void removeOutdatedSessions(List<PendingPurchase> consumableProducts) {
        Iterable<PaymentSession> failedSessions = sessionStorage.removeOutdated(consumableProducts);
        for (PaymentSession session : failedSessions) {
            PaymentPurchase sessionPurchase = new PaymentPurchase();
            sessionPurchase.session = session;
            paymentSessionApi.updateSession(sessionPurchase, "failed");

            logger.debug("removeOutdatedSessions - removed outdated session: " + session);
        }
    }

    /**
     * Handles one queue item per call. A backend read finishes asynchronously and re-enters
     * through processPendingProducts(purchase), which appends the result and calls this again, so
     * items are handled strictly one after another in queue order.
     */
    private void processPendingProducts() {
        logger.debug("processPendingPurchases - processing pending purchases");
        if (pendingPurchases.isEmpty()) {
            // The request counts as finished only once every queued item has been turned into a
            // PaymentPurchase.
            requestingPendingPurchases = false;

            // external purchases are not reported to the game
            List<PaymentPurchase> filteredList = new ArrayList<>(rebuiltPendingPurchasesWithData);
            filteredList.removeIf(PaymentService::isExternalPurchase);
            paymentCallbacks.onPendingPurchasesRequestSuccess(filteredList);
            if (autoResolvePendingPurchases) {
                continuePendingPurchases();
            }
            return;
        }

        // Taken from the front, so the provider's order is kept.
        PendingPurchase consumableProduct = pendingPurchases.remove(0);
        logger.debug("processPendingPurchasesWithoutState - set current purchase from pending purchase; " + consumableProduct.toString());

        // Only non-external items fall back to the locally stored session when the provider
        // supplied no valid one.
        if (!PaymentSession.isValid(consumableProduct.session) && !consumableProduct.isExternalPurchase) {
            PaymentSession session = sessionStorage.read(consumableProduct);
            consumableProduct.session = session;
        }

        // With a valid session, the backend copy is read so the game receives the server's
        // product, amounts and payload instead of only the store's data.
        if (PaymentSession.isValid(consumableProduct.session)) {
            paymentSessionApi.readSession(consumableProduct, new SessionReadListener() {
                @Override
                public void onSessionReadSuccess(PendingPurchase pendingPurchase, SessionGetResponse session) {
                    logger.debug("onGetSessionSuccess - on session for purchase received " + session.toString());
                    // Fields the session response does not carry are passed as zero, false, an
                    // empty string or null.
                    PaymentPurchase purchase = new PaymentPurchase(
                            session.productId, session.signature,
                            session.featureMainType, session.featureSubType, session.premiumAmount, session.payload, session.locale,
                            session.crmTargetId, 0, 0, false, session.bonusPremiumAmount, session.bonusExpiresAt,
                            "", 0, 0, 0, session.revenueUsedPercentage, null
                    );

                    // The provider's product is kept when present; otherwise one is built from the
                    // session response.
                    if (consumableProduct.product == null) {
                        purchase.product = new PaymentProduct(session);
                    } else {
                        purchase.product = consumableProduct.product;
                    }

                    // The session is rebuilt from the server's id, token and status, so
                    // continuePendingPurchases judges the server state.
                    purchase.session = new PaymentSession(session.sessionId, session.token, session.status);
                    // The store receipt and purchase data come from the provider item, because
                    // consume and the receipt upload need them.
                    purchase.providerReceipt = consumableProduct.providerReceipt;
                    purchase.providerPurchaseData = consumableProduct.providerPurchaseData;
                    processPendingProducts(purchase);
                }

                @Override
                public void onSessionReadFailure(PendingPurchase pendingPurchase, PaymentError error) {
                    logger.debug("onGetSessionFailed - on session for purchase failed with error " + error.toString());

                    // A failed read does not stop the queue: the provider data is kept with its
                    // session set to null.
                    PaymentPurchase purchase = new PaymentPurchase(pendingPurchase);
                    purchase.session = null;
                    processPendingProducts(purchase);
                }
            });
            return;
        }

        // Items without any valid session are added as they are, without a backend read.
        processPendingProducts(new PaymentPurchase(consumableProduct));
    }

    /**
     * Appends a finished item and moves on to the next queue entry, so the list order matches the
     * queue order.
     */
    public void processPendingProducts(PaymentPurchase purchase) {
        rebuiltPendingPurchasesWithData.add(purchase);
        processPendingProducts();
    }

    /**
     * Registered in the constructor as the session API's default failure listener.
     */
    private void onSessionCreatedFailure(PaymentError error, PaymentPurchase purchase) {
        raisePurchaseFailed(error, purchase);
    }

    private void raisePurchaseFailed(PaymentError error, PaymentPurchase purchase) {
        logger.debug("raisePurchaseFailed - Error: " + error.toString() + ", Purchase: " + purchase);
        paymentCallbacks.onPurchaseFailed(error, purchase);
    }

    /**
     * Sends the missing-configuration error to the game together with an empty purchase.
     */
    public void forceError() {
        paymentCallbacks.onPurchaseFailed(configMissingError, new PaymentPurchase());
    }

    @Override
    public void onProviderPendingPurchaseFound(PendingPurchase pendingPurchase) {
        // Pending purchases the provider finds on its own get their session from local storage if
        // they have no valid one.
        if (!PaymentSession.isValid(pendingPurchase.session)) {
            PaymentSession session = sessionStorage.read(pendingPurchase);
            pendingPurchase.session = session;
            ErrorReporting.getCurrent().log("onProviderPendingPurchaseFound - restoring session from storage: " + session);
        }
        PaymentPurchase currentPurchase = new PaymentPurchase(pendingPurchase);
        // Appended to the list the resolving loop reads, and resolution starts right away.
        rebuiltPendingPurchasesWithData.add(currentPurchase);

        continuePendingPurchases();
    }

    @Override
    public void onProviderPurchasePending(PaymentPurchase purchase) {
        // The status message is attached so the game can show its localized text. The session is
        // not updated here, because the purchase is neither finished nor failed.
        StatusMessage statusMessage = new StatusMessage(122,
                LocaKey.Google_PendingPurchaseStarted,
                "The user has initiated a purchase but has not yet completed it. We are waiting for payment confirmation from Google. In some cases (e.g. physical vouchers), this can take multiple days. If the purchase is not completed within 3 days, it will be cancelled.");
        purchase.setStatusMessage(statusMessage);
        logger.debug("onProviderPurchasePending - Purchase: " + purchase);
        paymentCallbacks.onPurchasePending(purchase);
    }

    @Override
    public void onProviderPurchaseSuccess(PaymentPurchase purchase) {
        logger.debug("onProviderPurchaseSuccess - on product purchased successfully; " + purchase.toString());
        // Success does not consume directly: the receipt is uploaded first, and consumption
        // happens later through continuePendingPurchases or a call to consume.
        sendProviderReceipt(purchase);
    }

    @Override
    public void onProviderPurchaseCancelled(PaymentPurchase purchase) {
        logger.verbose("onProviderPurchaseCancelled - on purchase cancelled by user; " + purchase.toString());
        // The backend session is marked "cancel" before the game is told.
        paymentSessionApi.updateSession(purchase, "cancel");
        paymentCallbacks.onPurchaseCancelled(purchase);
    }

    /**
     * @param error    Details of the api error.
     * @param purchase the failed purchase
     */
    @Override
    public void onProviderPurchaseFailed(PaymentError error, PaymentPurchase purchase) {
        logger.debug("onProviderPurchaseFailed - Error: " + error.toString() + ", Purchase: " + purchase);
        // The backend session is marked "failed"; the receipt-upload failure path outside the
        // resolving loop also ends here.
        paymentSessionApi.updateSession(purchase, "failed");
        raisePurchaseFailed(error, purchase);
    }

    /**
     * @param error    Details of the api error.
     * @param purchase the purchase that could not be consumed
     */
    @Override
    public void onProviderPurchaseConsumeFailed(PaymentError error, PaymentPurchase purchase) {
        logger.debug("onProviderPurchaseConsumeFailed - Error: " + error.toString() + ", Purchase ID: " + purchase.getProductIdentifier());
        // Removing the item from the rebuilt list, even on failure, keeps the resolving loop from
        // retrying the same head item forever.
        paymentCallbacks.onConsumeFailed(error, purchase);
        rebuiltPendingPurchasesWithData.remove(purchase);
        continueProcessingPendingPurchasesIfNeeded();
    }

    @Override
    public void onProviderPurchaseConsumeSuccess(PaymentPurchase purchase) {
        logger.debug("onProviderPurchaseConsumeSuccess - purchase completed; " + purchase.toString());
        // The stored session is removed only after the store confirms consumption, so a failed
        // consume keeps it for a later pending request.
        sessionStorage.remove(purchase);
        paymentCallbacks.onConsumeSuccess(purchase);
        rebuiltPendingPurchasesWithData.remove(purchase);
        continueProcessingPendingPurchasesIfNeeded();
    }

    @Override
    public void onProviderPendingPurchasesRequestFailed(PaymentError error) {
        logger.debug("onProviderPendingPurchasesRequestFailed - Error: " + error.toString());
        // Clearing the flag lets the game issue a new request after this failure.
        requestingPendingPurchases = false;
        paymentCallbacks.onPendingPurchasesRequestFailed(error);
    }

    @Override
    public void onProviderInitializationFailed(PaymentError error) {
        providerInitialized = false;
        paymentCallbacks.onInitializationFailed(error);
    }

    @Override
    public void onProviderInitializationSuccess() {
        providerInitialized = true;
        paymentCallbacks.onInitializationSuccess();
    }

    @Override
    public void onProviderConnectFailed(PaymentError error) {
        logger.debug("onProviderConnectFailed - on connection failure: " + error.toString());
        paymentCallbacks.onConnectFailed(error);
    }

    @Override
    public void onProviderConnectSuccess() {
        logger.debug("onProviderConnectSuccess - on connect success");
        paymentCallbacks.onConnectSuccess();
    }

    /**
     * Sets the necessary configuration information of this payment service
     *
     * @param configuration the configuration
     */
    public void connect(PaymentConfig configuration) {
        logger.debug("connect - connecting to provider with config: " + configuration.toString());

        // Connecting needs a finished initialize; otherwise the failure goes through the normal
        // connect-failed callback.
        if (!providerInitialized) {
            PaymentError error = new PaymentError(PaymentStoreUnavailableError, "Provider not initialized.");
            logger.warning("connect - failed. Error: " + error);
            onProviderConnectFailed(error);
            return;
        }

        // When already connected with an equal configuration, success is reported without
        // reconnecting; any other configuration goes through the full connect below.
        if (isConnected() && config != null) {
            if (config.equals(configuration)) {
                onProviderConnectSuccess();
                return;
            }
        }

        // If setConfigurationInternal throws on validation, provider.connect below is never
        // reached.
        provider.config = configuration;
        setConfigurationInternal(configuration);
        // PlayerId is static, so this value is shared by every StatusMessage created afterwards.
        StatusMessage.PlayerId = String.valueOf(configuration.getPlayerId());
        ErrorReporting.getCurrent().setCustomKey("player", String.valueOf(configuration.getPlayerId()));
        ErrorReporting.getCurrent().setCustomKey("market", String.valueOf(configuration.getMarket()));
        // The result arrives asynchronously through onProviderConnectSuccess or
        // onProviderConnectFailed.
        provider.connect();
    }

    /**
     * Sets the current locale to which the payment service should translate error messages.
     *
     * @param locale the current locale name
     */
    public void setLocale(String locale) {
        Loca.setLocale(locale);
    }

    /**
     * Gets the payment provider name
     *
     * @return payment provider name
     */
    public String getProviderName() {
        return provider.getProviderName();
    }

    /**
     * Requests that the payment service retrieves the current registered gifts,
     * purchase items, or shop items that have to be rewarded to the user.
     */
    public void requestPendingPurchases(boolean beginConsume) {
        // External purchases are left out of this overload.
        requestPendingPurchases(beginConsume, false);
    }

    /**
     * Requests that the payment service retrieves the current registered gifts,
     * purchase items, or shop items that have to be rewarded to the user.
     *
     * @param beginConsume           if true, the pending purchases are resolved right after they were received
     * @param resolveExternalRewards if true, external purchases are resolved as well
     */
    public void requestPendingPurchases(boolean beginConsume, boolean resolveExternalRewards) {
        logger.debug("requestPendingPurchases - requesting pending purchases");

        if (config == null) {
            logger.error(configMissingError.getMessage());
            paymentCallbacks.onPendingPurchasesRequestFailed(configMissingError);
            return;
        }

        // An overlapping request, or one made while pending purchases are being resolved, is
        // rejected with its own error code so callers can tell it apart from real failures.
        if (requestingPendingPurchases || isResolvingPendingPurchases) {
            logger.warning("requestPendingPurchases - Aborted this pending request because a previous one was still in progress. " +
                    "This may be part of the regular control flow.");
            paymentCallbacks.onPendingPurchasesRequestFailed(new PaymentError(PaymentPendingPurchaseRequestInProgressError,
                    "Aborted this pending request because a previous one was still in progress. This may be part of the regular control flow."));
            return;
        }

        // These values are read later by onProviderPendingPurchasesRequestSuccess and
        // processPendingProducts when the provider answers.
        autoResolvePendingPurchases = beginConsume;
        requestingPendingPurchases = true;
        this.resolveExternalRewards = resolveExternalRewards;
        // The answer comes back through onProviderPendingPurchasesRequestSuccess or
        // onProviderPendingPurchasesRequestFailed.
        provider.requestPendingPurchases();
    }

    /**
     * Starts requesting meta data about the specified product identifier from the provider.
     *
     * @param productIdentifiers the identifiers of the requested products
     */
    public void requestProducts(List<String> productIdentifiers) {
        logger.debug("requestProducts - requesting products: " + Arrays.toString(productIdentifiers.toArray()));
        if (config == null) {
            logger.error(configMissingError.getMessage());
            onProviderProductsRequestFailed(configMissingError);
            return;
        }

        // An empty list is rejected before reaching the provider and reported through the same
        // failure callback.
        if (productIdentifiers.isEmpty()) {
            onProviderProductsRequestFailed(new PaymentError(
                    PaymentProductRequestError, "Cannot request products with empty productId list"));
            return;
        }

        provider.requestProducts(productIdentifiers);
    }

    /**
     * Items leave this list only in the consume success and failure handlers.
     */
    private boolean hasPendingPurchasesToBeProcessed() {
        return !rebuiltPendingPurchasesWithData.isEmpty();
    }

    /**
     * Purchases a product based on the current data, passing a null replacement product.
     *
     * @param product payment purchase data
     */
    public void purchase(PaymentPurchase product) {
        purchase(product, null);
    }

    /**
     * Purcheses a product based on the current data
     *
     * @param product                payment product data
     * @param replacementProductCode if not null this product will be replaced by replacementProductCode on request
     */
    public void purchase(PaymentPurchase product, String replacementProductCode) {
        logger.debug("purchase - starting purchase");
        // Stops when there is no configuration or pending purchases are being resolved;
        // validatePurchaseEntry has already reported the failure.
        if (!validatePurchaseEntry(product)) return;

        // Only products the provider cached from an earlier requestProducts call can be bought.
        PaymentProduct paymentProduct = provider.getProduct(product.getProductIdentifier());
        if (paymentProduct == null) {
            String logMessage = "Product not cached. Have you requested this product yet?. Product: " + product;
            raisePurchaseFailed(new PaymentError(PaymentProductNotCachedError, logMessage), product);
            return;
        }

        if (paymentProduct.isSubscription() && !provider.isSubscriptionsSupported()) {
            raisePurchaseFailed(new PaymentError(
                            PaymentProviderFeatureNotSupportedError,
                            "A subscriptions product was requested to be bought but subscriptions as a feature is not available."),
                    product);
            return;
        }

        // The replacement product goes through the same cache and subscription checks; any failure
        // is reported against the main purchase.
        if (replacementProductCode != null) {
            PaymentProduct replacementProduct = provider.getProduct(replacementProductCode);
            if (replacementProduct == null) {
                String errorMessage = "Replacement Product not cached. Have you requested this product yet?. Replacement Product Id: " + replacementProductCode;
                logger.error("purchase - " + errorMessage);
                raisePurchaseFailed(new PaymentError(PaymentProductNotCachedError, errorMessage), product);
                return;
            }

            if (replacementProduct.isSubscription() && !provider.isSubscriptionsSupported()) {
                raisePurchaseFailed(new PaymentError(
                                PaymentProviderFeatureNotSupportedError,
                                "A subscriptions product was requested to be replaced but subscriptions as a feature is not available."),
                        product);
                return;
            }
            productToBeReplaced = replacementProduct;
        }

        // The cached product is attached before the session is created, so the backend session and
        // the store flow see the same product data.
        product.product = paymentProduct;
        // The store flow starts only inside this callback, after the purchase passed to it has
        // been added to session storage.
        paymentSessionApi.createSession(config, product, provider.getProviderName(), purchase -> {
            sessionStorage.add(purchase);
            if (productToBeReplaced == null) {
                provider.purchase(product);
            } else {
                // The field is cleared before the provider call, so a later purchase without a
                // replacement does not reuse it.
                PaymentProduct replacedProduct = productToBeReplaced;
                productToBeReplaced = null;
                provider.purchase(product, replacedProduct);
            }
        });
    }

    /**
     * Every failure here goes through onProviderPurchaseConsumeFailed, so the item leaves the
     * rebuilt list and an active resolving loop keeps going.
     */
    public void consume(PaymentPurchase purchase) {
        logger.debug("consume - completing purchase");
        if (config == null) {
            logger.error(configMissingError.getMessage());
            onProviderPurchaseConsumeFailed(configMissingError, purchase);
            return;
        }

        // The provider decides whether the receipt can be consumed; the message shows the receipt
        // or "null".
        if (!provider.canConsumePurchase(purchase)) {
            String reason = "Invalid Receipt: " + (purchase.providerReceipt == null ? "null" : purchase.providerReceipt.toString())
                    + ".\nWas this item ever purchased?";
            onProviderPurchaseConsumeFailed(new PaymentError(PaymentProviderItemNotOwnedError, reason), purchase);
        } else {
            provider.consume(purchase);
        }
    }

    /**
     * Runs the open purchases and sends the data of them to the settlement api backend.
     */
    public void continuePendingPurchases() {
        // With nothing to resolve, the game gets the finished callback right away and the flag is
        // cleared.
        if (!hasPendingPurchasesToBeProcessed()) {
            continuePendingPurchaseFinished();
            return;
        }
        isResolvingPendingPurchases = true;

        // Always works on the head item, which stays until a consume callback removes it. Example:
        // a game purchase without a "done" session is marked isValidationRequested and its receipt
        // is sent; the receipt result re-enters this method, the flag now selects consume, and the
        // consume callback removes it and moves to the next item.
        PaymentPurchase current = rebuiltPendingPurchasesWithData.get(0);
        // Already validated in an earlier pass, so the receipt is not sent twice, even if that
        // upload failed.
        if (current.isValidationRequested) {
            consume(current);
        } else if (PaymentSession.isValid(current.session)
                && current.session.state.equals("done")) {
            logger.verbose("continuePendingPurchases - consume pending purchase " + current);
            consume(current);
        } else {
            // External purchases skip the receipt upload and go straight to consume.
            if (current.isExternalPurchase) {
                handleExternalPurchase(current);
            } else {
                logger.verbose("continuePendingPurchases - sendProviderReceipt from pending game purchases " + current);
                current.isValidationRequested = true;
                sendProviderReceipt(current);
            }
        }
    }

    /**
     * Used as the filter that keeps external purchases out of the list reported to the game.
     */
    private static boolean isExternalPurchase(PaymentPurchase purchase) {
        return purchase.isExternalPurchase;
    }

    /**
     * Consumes right away; the consume callbacks then continue the resolving loop.
     */
    public void handleExternalPurchase(PaymentPurchase purchase) {
        logger.debug("PaymentService.handleExternalPurchase: " + purchase.getProductIdentifier());
        consume(purchase);
    }

    /**
     * Acts only inside a resolving run, so a consume started by the game outside it does not
     * trigger the finished callback.
     */
    private void continueProcessingPendingPurchasesIfNeeded() {
        if (isResolvingPendingPurchases) {
            if (hasPendingPurchasesToBeProcessed()) {
                continuePendingPurchases();
            } else {
                continuePendingPurchaseFinished();
            }
        }
    }

    /**
     * Clearing the flag here re-enables purchases and pending requests.
     */
    private void continuePendingPurchaseFinished() {
        logger.debug("continuePendingPurchaseFinished - Finished continuing pending purchases.");
        isResolvingPendingPurchases = false;
        paymentCallbacks.onContinuePendingPurchasesFinished();
    }

    /**
     * Both rejections go straight to onPurchaseFailed, without a session update, because no
     * session exists yet.
     */
    private boolean validatePurchaseEntry(PaymentPurchase product) {
        if (config == null) {
            logger.error(configMissingError.getMessage());
            paymentCallbacks.onPurchaseFailed(configMissingError, product);
            return false;
        }

        if (isResolvingPendingPurchases) {
            logger.error("purchase - Starting a new purchase is currently not allowed. Reason(s):\n"
                    + "Pending purchases are being resolved.\n");
            paymentCallbacks.onPurchaseFailed(new PaymentError(PaymentPurchaseAlreadyInProgressError,
                    "Starting a new purchase is currently not allowed. Reason(s):\n" + "Pending purchases are being resolved.\n"), product);
            return false;
        }

        return true;
    }

    private static LocalLogger getLogger() {
        return logger;
    }

    private static PaymentCallbacks getPaymentCallbacks(PaymentService paymentService) {
        return paymentService.paymentCallbacks;
    }

    private static boolean isResolvingPurchases(PaymentService paymentService) {
        return paymentService.isResolvingPendingPurchases;
    }

    /**
     * Returns an empty string instead of failing when no configuration has been set.
     */
    public String createPaymentSessionTrackingId() {
        if (config == null) {
            return "";
        }

        return config.createPaymentSessionTrackingId();
    }

    /**
     * The result is routed by the resolving flag. Inside the loop, success and failure both
     * continue it, and because isValidationRequested was already set, the next pass consumes the
     * item. Outside the loop, success reports the submission to the game and failure goes through
     * onProviderPurchaseFailed, which marks the session "failed".
     */
    private void sendProviderReceipt(PaymentPurchase purchase) {
        sendProviderReceipt(purchase, new ProviderReceiptSentListener() {
            @Override
            public void onProviderReceiptSentSuccess(PaymentPurchase purchase) {
                getLogger().debug("onProviderReceiptSentSuccess - on provider receipt sent; " + purchase.toString());
                if (isResolvingPurchases(PaymentService.this)) {
                    continuePendingPurchases();
                } else {
                    getPaymentCallbacks(PaymentService.this).onPurchaseSubmittedToWallet(purchase);
                }
            }

            @Override
            public void onProviderReceiptSentFailure(PaymentPurchase purchase, PaymentError error) {
                getLogger().debug("onProviderReceiptSentFailed - on provider receipt not sent with error " + error.toString());
                if (isResolvingPurchases(PaymentService.this)) {
                    continuePendingPurchases();
                } else {
                    onProviderPurchaseFailed(error, purchase);
                }
            }
        });
    }

    /**
     * The provider builds the receipt payload from the purchase and the active configuration, and
     * Gson serializes it to the JSON string the backend receives.
     */
    private void sendProviderReceipt(final PaymentPurchase purchase, ProviderReceiptSentListener providerReceiptSentListener) {
        logger.debug("sendProviderReceipt - giving payment the provider receipt; " + purchase.toString());
        final String generatedPayloadJson;

        try {
            ReceiptPayload receiptPayload = provider.createReceiptPayload(purchase, config);
            generatedPayloadJson = new Gson().toJson(receiptPayload);
            logger.debug("createReceiptPayloadJson - json: " + generatedPayloadJson);
        } catch (JSONException exception) {
            logger.debug("onProviderReceiptSentFailed - getReceiptPayloadJson failed to build the payload ");
            if (isResolvingPendingPurchases) {
                continuePendingPurchases();
            } else {
                onProviderPurchaseFailed(new PaymentError(PaymentJsonSerializationError,
                        "getReceiptPayloadJson failed to build the payload"), purchase);
            }
            return;
        }

        // The outcome reaches the listener built in sendProviderReceipt(PaymentPurchase).
        paymentSessionApi.sendProviderReceipt(purchase, getProviderName(), generatedPayloadJson, providerReceiptSentListener);
    }

    /**
     * Returns null when there is no provider or it is not connected. A null code from a connected
     * store is also returned, but it is logged as a non-fatal event first.
     */
    public String getStoreCountryCode() {
        if (provider != null && provider.isConnected()) {
            String countryCode = provider.getStoreCountryCode();
            if (countryCode == null) {
                ErrorReporting.getCurrent().logNonFatalEvent("PaymentService.getStoreCountryCode - store country code is null");
            }
            return countryCode;
        } else {
            logger.error("Provider not connected. Must wait for connection to succeed before calling getStoreCountryCode().");

            return null;
        }
    }
}
