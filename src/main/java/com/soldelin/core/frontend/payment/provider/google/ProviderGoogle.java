/*
 * Adapts the Google Play Billing client to the generic payment provider contract. onInitialization
 * builds the billing client wrapper, its state handler, the product storage, the request handler
 * and the purchase handler, and the other methods use these objects, so it must run first. Each
 * connection attempt goes through connectInternal, which swaps in a fresh client when the old one
 * is closed or disconnected and hands it to the handlers; the state handler then reports back
 * through the setup-finished and setup-failed callbacks. Billing updates arrive in
 * onPurchasesUpdated and are routed to a pending purchase, the running purchase request or the
 * active purchase request.
 */
package com.soldelin.core.frontend.payment.provider.google;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.common.GoogleApiAvailability;
import com.soldelin.core.frontend.commons.StringUtils;
import com.soldelin.core.frontend.payment.ErrorReporting;
import com.soldelin.core.frontend.payment.data.PaymentConfig;
import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentProduct;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;
import com.soldelin.core.frontend.payment.data.PendingPurchase;
import com.soldelin.core.frontend.payment.data.ProviderReceipt;
import com.soldelin.core.frontend.payment.enums.ErrorCodes;
import com.soldelin.core.frontend.payment.provider.PaymentProvider;
import com.soldelin.core.frontend.payment.provider.ProviderDiagnostics;
import com.soldelin.core.frontend.payment.provider.google.products.ProductsStorage;
import com.soldelin.core.frontend.payment.provider.google.purchases.PendingPurchaseUpdateListener;
import com.soldelin.core.frontend.payment.provider.google.purchases.PurchaseHandler;
import com.soldelin.core.frontend.payment.provider.google.requests.BillingClientWrapper;
import com.soldelin.core.frontend.payment.provider.google.requests.BillingClientWrapperFactory;
import com.soldelin.core.frontend.payment.provider.google.requests.GoogleRequestHandler;
import com.soldelin.core.frontend.payment.provider.google.requests.ProductUpdateListener;
import com.soldelin.core.frontend.payment.provider.google.requests.implementation.PurchaseRequest;
import com.soldelin.core.frontend.payment.sessionapi.data.ReceiptPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * An implementation of PaymentProvider using Google's Billing API.
 */
public class ProviderGoogle extends PaymentProvider implements
        PurchasesUpdatedListener,
        ProductUpdateListener,
        PendingPurchaseUpdateListener,
        BillingClientStateUpdateListener
{
    public static final String PROVIDER_NAME = "google-play";

    /**
     * Package-private, unlike the other collaborators; onInitialization creates a default only
     * when it is still null.
     */
    BillingClientWrapperFactory billingClientWrapperFactory;
    /**
     * Current client; connectInternal replaces it when its connection is closed or disconnected,
     * so every holder of the old client has to be updated at the same time.
     */
    BillingClientWrapper billingClientWrapper;
    private ProductsStorage productsStorage;
    private BillingClientStateHandler billingClientStateHandler;
    private GoogleRequestHandler requestHandler;
    private PurchaseHandler purchaseHandler;
    /**
     * Given to the diagnostics built by createDiagnostics; it can be replaced through
     * setApiAvailability.
     */
    private GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
    /**
     * Incremented on each tryReconnect and sent to error reporting as a custom key; nothing here
     * resets it.
     */
    private int reconnectCount = 0;
    /**
     * Determines whether subscriptions should be requested or not.
     */
    private boolean shouldRequestSubscriptions = true;

    /**
     * start the connection to the Google store
     */
    private void connectInternal()
    {
        logger.debug("connectInternal - connecting");
        // connection state 3 = closed, 0 = disconnected: a new client is needed
        if (billingClientWrapper.getConnectionState() == 3 ||
                billingClientWrapper.getConnectionState() == 0)
        {
            // The new client takes the current config and goes to both the request handler and the
            // state handler, so neither keeps using the dead client.
            billingClientWrapper = billingClientWrapperFactory.create(mainActivity, this);
            billingClientWrapper.config = config;
            requestHandler.setBillingClientWrapper(billingClientWrapper);
            billingClientStateHandler.setBillingClientWrapper(billingClientWrapper);
        }

        logger.verbose("connectInternal - new billing client: " + billingClientWrapper);
        // Runs whether or not the client was replaced, so the request handler is updated on both
        // paths.
        requestHandler.updateBillingClientWrapper(billingClientWrapper);

        logger.verbose("connectInternal - starting connection");
        // The result arrives later through the state handler, which was built with this provider
        // as its listener.
        billingClientWrapper.startConnection(billingClientStateHandler);
    }

    /**
     * Null-safe check of the client's own connection state, independent of the state tracked by
     * the state handler.
     */
    private boolean isBillingClientConnected()
    {
        // connection state 2 = connected
        return billingClientWrapper != null && billingClientWrapper.getConnectionState() == 2;
    }

    /**
     * @return true if the receipt is valid to be consumed
     */
    private boolean isProviderReceiptValid(ProviderReceipt providerReceipt)
    {
        // A purchase without any receipt fails this check.
        if (providerReceipt == null)
        {
            return false;
        }

        // The id, token and signature must all be non-empty; a receipt with an id and a token but
        // an empty signature is rejected.
        return !StringUtils.isNullOrEmpty(providerReceipt.id)
                && !StringUtils.isNullOrEmpty(providerReceipt.token)
                && !StringUtils.isNullOrEmpty(providerReceipt.signature);
    }

    @Override
    public boolean canConsumePurchase(PaymentPurchase purchase)
    {
        // External purchases pass even without a valid receipt.
        return isProviderReceiptValid(purchase.providerReceipt)
                || purchase.isExternalPurchase;
    }

    @Override
    public void connect()
    {
        logger.debug("connect - connecting");

        // When a request is running on a connected client, nothing is reported and the tracked
        // state is left as it is.
        if (requestHandler.getCurrentRequest() != null &&
                isBillingClientConnected())
        {
            logger.verbose("connect - Another request " +
                    requestHandler.getCurrentRequest().getName() + " is currently in progress.");
            return;
        }

        // Already connected: the tracked state is set to CONNECTED and success is reported at
        // once, without touching the client.
        if (isBillingClientConnected())
        {
            logger.verbose("connect - Client is already connected.");
            billingClientStateHandler.setConnectionState(BillingClientStateHandler.ConnectionState.CONNECTED);
            callbacks.onProviderConnectSuccess();
            return;
        }

        // On this path success or failure is reported later, from the setup callbacks.
        billingClientStateHandler.setConnectionState(BillingClientStateHandler.ConnectionState.CONNECTING);
        connectInternal();
    }

    @Override
    public void consume(PaymentPurchase purchase)
    {
        requestHandler.consume(purchase);
    }

    @Override
    public ProviderDiagnostics createDiagnostics()
    {
        return new ProviderDiagnosticsGoogle(mainActivity, apiAvailability);
    }

    @Override
    public ReceiptPayload createReceiptPayload(PaymentPurchase purchase, PaymentConfig config)
            throws JSONException
    {
        return new ReceiptPayloadGoogle(purchase, config);
    }

    @Override
    public void disconnect()
    {
        logger.verbose("Disconnecting provider");
        billingClientStateHandler.setConnectionState(BillingClientStateHandler.ConnectionState.DISCONNECTED);

        // Any running request is aborted with a store-not-connected error before the client
        // connection is ended.
        requestHandler.abortCurrentRequest(new PaymentError(ErrorCodes.PaymentStoreNotConnectedError,
                "Provider::disconnect - Abort " + requestHandler.getCurrentRequestDebugName()));
        billingClientWrapper.endConnection();
    }

    @Override
    public PaymentProduct getProduct(String productId)
    {
        return productsStorage.getPaymentProduct(productId);
    }

    @Override
    public String getProviderName()
    {
        return PROVIDER_NAME;
    }

    @Override
    public int getReceivedProductsCount()
    {
        return productsStorage.getReceivedProductsCount();
    }

    @Override
    public String getStoreCountryCode()
    {
        // Needs both the tracked state to be connected and a client; otherwise it logs, records
        // the case to error reporting and returns null, so callers must handle null.
        if (isConnected() && billingClientWrapper != null)
        {
            return billingClientWrapper.getCountryCode();
        }
        else
        {
            logger.verbose("getStoreCountryCode - Not connected or " +
                    "billing client is null, returning null");
            ErrorReporting.getCurrent().log("ProviderGoogle.getStoreCountryCode() - " +
                    "Not connected or billing client is null");
            return null;
        }
    }

    @Override
    public String getStorePackageName()
    {
        // Fixed package name of the Play Store app.
        return "com.android.vending";
    }

    @Override
    public boolean isConnected()
    {
        // Uses the state handler's tracked state, unlike isBillingClientConnected, which asks the
        // client directly.
        return billingClientStateHandler.isConnected();
    }

    @Override
    public boolean isSubscriptionsSupported()
    {
        //if result is 0 (OK), subscriptions are supported
        return billingClientWrapper.isFeatureSupported("subscriptions") == 0;
    }

    @Override
    public void onAddPendingPurchase(Purchase purchase)
    {
        purchaseHandler.addPendingPurchase(purchase);
    }

    @Override
    public void onBillingClientDisconnected()
    {
        //no action
    }

    @Override
    public void onBillingClientSetupFailed(PaymentError error,
                                           boolean invoke)
    {
        // A running request receives the failure; otherwise the connect-failure callback fires
        // only when invoke is false.
        if (requestHandler.getCurrentRequest() != null)
        {
            requestHandler.abortCurrentRequest(error);
        }
        else if (!invoke)
        {
            callbacks.onProviderConnectFailed(error);
        }
    }

    @Override
    public void onBillingClientSetupFinished(boolean executeCurrentRequest)
    {
        // A running request is executed once setup completes; otherwise connect success is
        // reported only when executeCurrentRequest is false.
        if (requestHandler.getCurrentRequest() != null)
        {
            requestHandler.executeCurrentRequest();
        }
        else if (!executeCurrentRequest)
        {
            callbacks.onProviderConnectSuccess();
        }

        //Verify the Google billing setup
        ((ProviderDiagnosticsGoogle) diagnostics).verifyGoogleBillingSetupAfterConnect(
                billingClientWrapper
        );
    }

    @Override
    public void onInitialization()
    {
        // Each collaborator is created only when it is null, so ones injected through the setters
        // are kept.
        if (billingClientWrapperFactory == null)
        {
            billingClientWrapperFactory = new BillingClientWrapperFactory();
        }

        if (billingClientWrapper == null)
        {
            billingClientWrapper = billingClientWrapperFactory.create(mainActivity, this);
            billingClientWrapper.config = config;
        }

        if (billingClientStateHandler == null)
        {
            // Needs the wrapper built above; diagnostics must already be set and be a
            // ProviderDiagnosticsGoogle, as createDiagnostics returns, or the casts here fail.
            billingClientStateHandler = new BillingClientStateHandler(
                    billingClientWrapper,
                    this,
                    (ProviderDiagnosticsGoogle) diagnostics
            );
        }

        if (productsStorage == null)
        {
            productsStorage = new ProductsStorage();
        }

        if (requestHandler == null)
        {
            // Takes the wrapper and the state handler built above, so the order of these blocks
            // matters.
            requestHandler = new GoogleRequestHandler(
                    callbacks,
                    mainActivity,
                    this,
                    billingClientWrapper,
                    this,
                    billingClientStateHandler,
                    diagnostics.getStorePackageVersion(),
                    (ProviderDiagnosticsGoogle) diagnostics);
        }

        if (purchaseHandler == null)
        {
            // Shares the product storage created above.
            purchaseHandler = new PurchaseHandler(productsStorage, callbacks);
        }

        //Verify the Google billing setup
        ((ProviderDiagnosticsGoogle) diagnostics).verifyGoogleBillingSetupBeforeConnect();
    }

    @Override
    public void onProductDetailsUpdate(Map<String, ProductDetails> productDetails)
    {
        productsStorage.setProductDetails(productDetails);
    }

    @Override
    public void onProductListUpdate(ArrayList<PaymentProduct> receivedProducts)
    {
        productsStorage.setProducts(receivedProducts);
    }

    @Override
    public void onPurchaseFailed(PaymentPurchase purchase)
    {
        // Clears the active purchase request after a failure.
        purchaseHandler.resetActivePurchaseRequest();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
    {
        int billingResponseCode = billingResult.getResponseCode();
        logger.debug("onPurchasesUpdated - Billing result: " + billingResponseCode);

        // 0 is the billing library's OK code. Only a successful result with at least one purchase
        // enters the routing loop; errors and empty or null lists go to the active purchase
        // request at the end.
        if (billingResponseCode == 0
                && purchases != null && !purchases.isEmpty())
        {
            for (Purchase purchase : purchases)
            {
                //This call could be just for a pending purchase
                logger.verbose("onPurchasesUpdated - resolving purchase for: "+purchase.toString());
                // Routing order for each purchase: a known pending purchase, then a running
                // PurchaseRequest, then the active purchase request, then a pending-update
                // attempt. The first two return from the whole callback, so later purchases in the
                // list are not examined.
                if (purchaseHandler.pendingPurchasesContains(purchase))
                {
                    purchaseHandler.handlePendingPurchaseUpdate(purchase);
                    //No need for further execution if the pending purchase exists
                    return;
                }

                // The request receives the full purchase list, not only this purchase.
                if (requestHandler.getCurrentRequest() instanceof PurchaseRequest)
                {
                    ((PurchaseRequest)requestHandler.getCurrentRequest())
                            .onPurchaseUpdated(billingResult, purchases);
                    //No need for further execution when purchase request exists
                    return;
                }

                // When the active request takes the update, the loop stops and the remaining
                // purchases are skipped.
                if (purchaseHandler.updateActivePurchaseRequest(billingResult, purchases))
                {
                    break;
                }

                // Reached only when nothing above took the purchase; a false result raises a
                // product-invalid failure with no purchase attached.
                if (!purchaseHandler.handlePendingPurchaseUpdate(purchase))
                {
                    callbacks.onProviderPurchaseFailed(new PaymentError
                            (ErrorCodes.PaymentProductInvalidError,
                                    "Update for purchase received but no pending or " +
                                            "active purchase found for: " + purchase),
                            null);
                }
            }

            return;
        }

        logger.verbose("ProviderGoogle::onPurchaseUpdated - Google purchase response code: " +
                billingResponseCode + " - List of purchases: " + purchases + " " + billingResult.getDebugMessage());

        // The active request also receives failure results, and purchases may be null here.
        purchaseHandler.updateActivePurchaseRequest(billingResult, purchases);
    }

    @Override
    public void onReceivePendingPurchases(List<Purchase> purchases)
    {
        // Converts the store purchases into the provider-neutral pending list before reporting it.
        List<PendingPurchase> pendingPurchases = purchaseHandler.getPendingPurchases(purchases);
        callbacks.onProviderPendingPurchasesRequestSuccess(pendingPurchases);
    }

    @Override
    public void purchase(PaymentPurchase purchase)
    {
        // No subscription product is passed.
        purchase(purchase, null);
    }

    @Override
    public void purchase(PaymentPurchase purchase, PaymentProduct subscribe)
    {
        logger.debug("purchase - purchasing: " + purchase.toString());
        String productId = purchase.getProductIdentifier();
        // Details are read from the storage that onProductDetailsUpdate fills.
        ProductDetails productDetail = productsStorage.getProductDetail(productId);
        // The returned request becomes the active purchase request that onPurchasesUpdated and
        // onPurchaseFailed act on later.
        purchaseHandler.setActivePurchaseRequest(
                requestHandler.purchase(purchase, productDetail, subscribe));
    }

    @Override
    public void requestPendingPurchases()
    {
        // Subscriptions are included only when the client supports the feature and
        // setShouldRequestSubscriptions has not turned them off.
        requestHandler.requestPendingPurchases(isSubscriptionsSupported() && shouldRequestSubscriptions);
    }

    @Override
    public void requestProducts(List<String> productsToLoad)
    {
        // Uses the same subscription rule as requestPendingPurchases.
        requestHandler.requestProducts(productsToLoad,
                isSubscriptionsSupported() && shouldRequestSubscriptions);
    }

    /**
     * These setters replace collaborators; when they are called before onInitialization, it keeps
     * the injected objects instead of creating its own.
     */
    public void setApiAvailability(GoogleApiAvailability apiAvailability)
    {
        this.apiAvailability = apiAvailability;
    }

    public void setBillingClientStateHandler(BillingClientStateHandler billingClientStateHandler)
    {
        this.billingClientStateHandler = billingClientStateHandler;
    }

    public void setBillingClientWrapperFactory(BillingClientWrapperFactory billingClientWrapperFactory)
    {
        this.billingClientWrapperFactory = billingClientWrapperFactory;
    }

    public void setProductsStorage(ProductsStorage productsStorage)
    {
        this.productsStorage = productsStorage;
    }

    public void setPurchaseHandler(PurchaseHandler purchaseHandler)
    {
        this.purchaseHandler = purchaseHandler;
    }

    public void setRequestHandler(GoogleRequestHandler requestHandler)
    {
        this.requestHandler = requestHandler;
    }

    @Override
    public void setShouldRequestSubscriptions(boolean shouldRequestSubscriptions)
    {
        this.shouldRequestSubscriptions = shouldRequestSubscriptions;
    }

    @Override
    public void tryReconnect()
    {
        // Unlike connect, this does not check for a running request or a connected client; it
        // always calls connectInternal, in the RECONNECTING state.
        this.billingClientStateHandler.setConnectionState(BillingClientStateHandler.ConnectionState.RECONNECTING);
        reconnectCount++;
        ErrorReporting.getCurrent().setCustomKey("ProviderGoogleReconnectCount", String.valueOf(reconnectCount));
        connectInternal();
    }
}
