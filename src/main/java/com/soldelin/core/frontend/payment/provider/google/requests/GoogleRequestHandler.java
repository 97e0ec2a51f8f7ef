/*
 * Runs Play billing operations one at a time, so at most one request is current. The public entry
 * points build a request through the factory, configure it and hand it to execute, which starts
 * it, leaves it waiting until the billing client is connected, or aborts it when a different
 * request is already current. Requests report back through the callback interfaces this class
 * implements, and each success, failure, cancel or pending callback clears the current request
 * before passing the outcome to the provider callbacks or the pending-purchase and product
 * listeners. After a reconnect, executeCurrentRequest runs a waiting request and
 * setBillingClientWrapper moves it onto the new client.
 */
package com.soldelin.core.frontend.payment.provider.google.requests;

import android.app.Activity;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.soldelin.core.frontend.payment.LocalLogger;
import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentProduct;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;
import com.soldelin.core.frontend.payment.enums.ErrorCodes;
import com.soldelin.core.frontend.payment.provider.callbacks.PaymentProviderCallbacks;
import com.soldelin.core.frontend.payment.provider.google.BillingClientStateHandler;
import com.soldelin.core.frontend.payment.provider.google.ProductConverter;
import com.soldelin.core.frontend.payment.provider.google.ProviderDiagnosticsGoogle;
import com.soldelin.core.frontend.payment.provider.google.purchases.PendingPurchaseUpdateListener;
import com.soldelin.core.frontend.payment.provider.google.requests.abstraction.GoogleRequest;
import com.soldelin.core.frontend.payment.provider.google.requests.abstraction.callbacks.ConsumeRequestCallbacks;
import com.soldelin.core.frontend.payment.provider.google.requests.abstraction.callbacks.PendingPurchasesRequestCallbacks;
import com.soldelin.core.frontend.payment.provider.google.requests.abstraction.callbacks.ProductRequestCallbacks;
import com.soldelin.core.frontend.payment.provider.google.requests.abstraction.callbacks.PurchaseRequestCallbacks;
import com.soldelin.core.frontend.payment.provider.google.requests.implementation.ConsumeRequest;
import com.soldelin.core.frontend.payment.provider.google.requests.implementation.PendingPurchasesRequest;
import com.soldelin.core.frontend.payment.provider.google.requests.implementation.PurchaseRequest;
import com.soldelin.core.frontend.payment.provider.google.requests.implementation.RequestProductsRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoogleRequestHandler implements ProductRequestCallbacks, PurchaseRequestCallbacks, ConsumeRequestCallbacks, PendingPurchasesRequestCallbacks {

    private final PaymentProviderCallbacks callbacks;
    private final BillingClientStateHandler billingClientStateHandler;
    private final PendingPurchaseUpdateListener pendingPurchaseUpdateCallback;
    private final LocalLogger logger = new LocalLogger("ProviderGoogle");
    private final Activity mainActivity;
    private final ProductUpdateListener productUpdateCallbacks;

    /**
     * The single request in flight, or null when idle. It is volatile because getCurrentRequest
     * and getCurrentRequestDebugName read it without synchronization.
     */
    private volatile GoogleRequest currentRequest;
    /**
     * The billing client that represents google play.
     */
    private BillingClientWrapper billingClientWrapper;
    /**
     * Can be replaced through setGoogleRequestFactory; a replacement must return the concrete
     * classes that consume, purchase, requestPendingPurchases and requestProducts cast to, or
     * those casts throw ClassCastException.
     */
    private GoogleRequestFactory googleRequestFactory;

    public GoogleRequestHandler(PaymentProviderCallbacks callbacks,
                                Activity mainActivity,
                                ProductUpdateListener productUpdateCallbacks,
                                BillingClientWrapper billingClientWrapper,
                                PendingPurchaseUpdateListener pendingPurchaseUpdateCallback,
                                BillingClientStateHandler billingClientStateHandler, String storePackageVersion, ProviderDiagnosticsGoogle diagnostics) {
        // The factory gets this handler as its callback target, so every request it builds reports
        // its outcome back to the methods below.
        this.googleRequestFactory = new GoogleRequestFactory(this, storePackageVersion, diagnostics);
        this.callbacks = callbacks;
        this.mainActivity = mainActivity;
        this.productUpdateCallbacks = productUpdateCallbacks;
        this.billingClientWrapper = billingClientWrapper;
        this.pendingPurchaseUpdateCallback = pendingPurchaseUpdateCallback;
        this.billingClientStateHandler = billingClientStateHandler;
    }

    /**
     * Synchronized like execute and abortCurrentRequest, so clearing the slot cannot interleave
     * with the check-and-set in execute.
     */
    private synchronized void clearCurrentRequest() {
        logger.debug("clearCurrentRequest - Clearing current request.");
        currentRequest = null;
    }

    /**
     * Compares the request with the current one: the same request already executed is ignored, the
     * same request not yet executed falls through and runs, and any other request is aborted with
     * PaymentProviderRequestInProgressError and never becomes current.
     */
    private synchronized void execute(GoogleRequest request) {
        if (this.currentRequest != null) {
            if (this.currentRequest.equals(request) && currentRequest.isExecuted()) {
                logger.debug("request already in progress: " + currentRequest.getName());
                return;
            } else if (this.currentRequest.equals(request) && !currentRequest.isExecuted()) {
                logger.debug("executing current request after reconnecting:" + currentRequest.getName());
            } else {
                //abort new request if there is already another request in progress
                request.abort(new PaymentError(ErrorCodes.PaymentProviderRequestInProgressError, "Aborting new request as another request: " + currentRequest.getName() + " is already in progress"));
                return;
            }
        }
        //make new request current request and execute it
        this.currentRequest = request;
        // When the client is not connected the request stays current but unexecuted; a later
        // executeCurrentRequest reaches the second branch above and runs it.
        if (billingClientStateHandler.isConnected(true)) {
            this.currentRequest.execute();
        }
    }

    /**
     * Aborts and clears the current request; does nothing when idle.
     */
    public synchronized void abortCurrentRequest(PaymentError error) {
        if (this.currentRequest != null) {
            currentRequest.abort(error);
            clearCurrentRequest();
        }
    }

    /**
     * make ConsumeRequest and start consuming the given purchase
     *
     * @param purchase Payment purchase
     */
    public void consume(PaymentPurchase purchase) {
        logger.debug("consuming: " + purchase.toString());
        // Example: CONSUME yields a ConsumeRequest from the default factory, so the cast holds;
        // the purchase must be set before execute so the request knows what to consume.
        ConsumeRequest consumeRequest = (ConsumeRequest) googleRequestFactory.create(GoogleRequestFactory.GoogleRequestType.CONSUME, billingClientWrapper);
        consumeRequest.setCurrentConsume(purchase);
        execute(consumeRequest);
    }

    public void consumeRequestFailed(PaymentError error, PaymentPurchase purchase) {
        clearCurrentRequest();
        callbacks.onProviderPurchaseConsumeFailed(error, purchase);
    }

    public void consumeRequestSuccess(PaymentPurchase purchase) {
        clearCurrentRequest();
        callbacks.onProviderPurchaseConsumeSuccess(purchase);
    }

    public void executeCurrentRequest() {
        // Resubmits the current request to execute, which runs it if it is still unexecuted and
        // ignores it if it already ran.
        execute(currentRequest);
    }

    public GoogleRequest getCurrentRequest() {
        return currentRequest;
    }

    public String getCurrentRequestDebugName() {
        // Returned when no request is current.
        String debugName = "NO_REQUEST";
        if (currentRequest != null) {
            debugName = currentRequest.getName();
        }
        return debugName;
    }

    public void pendingPurchaseRequestFailed(PaymentError error) {
        clearCurrentRequest();
        callbacks.onProviderPendingPurchasesRequestFailed(error);
    }

    /**
     * @param pendingPurchases List of pending purchases
     */
    public void pendingPurchaseRequestSuccess(List<Purchase> pendingPurchases) {
        clearCurrentRequest();
        pendingPurchaseUpdateCallback.onReceivePendingPurchases(pendingPurchases);
    }

    /**
     * Handle when failed for any reason
     *
     * @param error Payment error
     */
    public void productsRequestFailed(PaymentError error) {
        clearCurrentRequest();
        callbacks.onProviderProductsRequestFailed(error);
    }

    /**
     * Handle when there was a mismatch between the requested product ids and the products found in the google console
     *
     * @param productsRequestMismatch Products that were not found in the google console
     */
    public void productsRequestMismatch(List<String> productsRequestMismatch) {
        // Unlike the other outcome callbacks this does not clear the current request, so the
        // products request stays current after reporting the mismatch.
        callbacks.onProviderProductsRequestMismatch(productsRequestMismatch);
    }

    /**
     * Handle when the request was successful
     * Pass the fetched products and product details to the product update listener
     *
     * @param productList Payment products
     */
    public void productsRequestSuccess(List<ProductDetails> productList) {
        // Keyed by product id; if the list holds the same id twice, the later entry replaces the
        // earlier one, while the product list below keeps both.
        HashMap<String, ProductDetails> fetchedProductDetailList = new HashMap<String, ProductDetails>();
        ArrayList<PaymentProduct> fetchedPaymentProductList = new ArrayList<PaymentProduct>();

        for (ProductDetails productDetails : productList) {
            //add to local list
            fetchedProductDetailList.put(productDetails.getProductId(), productDetails);
            PaymentProduct paymentProduct = ProductConverter.toPaymentProduct(productDetails);
            fetchedPaymentProductList.add(paymentProduct);
        }

        // The slot is cleared before any listener runs, so a listener that starts a new request is
        // not aborted as in progress.
        clearCurrentRequest();
        productUpdateCallbacks.onProductListUpdate(fetchedPaymentProductList);
        productUpdateCallbacks.onProductDetailsUpdate(fetchedProductDetailList);
        // The provider callback gets its own list, so changes it makes do not reach the list
        // already given to onProductListUpdate.
        callbacks.onProviderProductsRequestSuccess(new ArrayList<PaymentProduct>(fetchedPaymentProductList));
    }

    /**
     * make PurchaseRequest and start purchasing the given product
     *
     * @param purchase Payment purchase
     * @param product Payment product
     * @param productDetails Google product details
     */
    public PurchaseRequest purchase(PaymentPurchase purchase, ProductDetails productDetails, PaymentProduct product) {
        logger.debug("purchase - purchasing: " + purchase.toString());

        // Without details no request is created: the failure goes straight to the provider
        // callbacks, the current request is untouched, and the caller receives null.
        if (productDetails == null) {
            callbacks.onProviderPurchaseFailed(new PaymentError(ErrorCodes.PaymentProductInvalidError, "The requested product for purchase is not available."), purchase);
            return null;
        }

        PurchaseRequest purchaseRequest = (PurchaseRequest) googleRequestFactory.create(GoogleRequestFactory.GoogleRequestType.PURCHASE, billingClientWrapper);
        purchaseRequest.setMainActivity(mainActivity);
        purchaseRequest.setupPurchase(purchase, product);
        purchaseRequest.setupProductDetails(productDetails);
        // The request is returned even if execute aborted it or left it waiting for a connection,
        // so a non-null result does not mean the purchase flow started.
        execute(purchaseRequest);
        return purchaseRequest;
    }

    public void purchaseRequestCancelled(PaymentPurchase purchase) {
        clearCurrentRequest();
        callbacks.onProviderPurchaseCancelled(purchase);
    }

    public void purchaseRequestFailed(PaymentError error, PaymentPurchase purchase) {
        clearCurrentRequest();
        // The pending-purchase listener learns of the failure before the provider callbacks do.
        pendingPurchaseUpdateCallback.onPurchaseFailed(purchase);
        callbacks.onProviderPurchaseFailed(error, purchase);
    }

    public void purchaseRequestPending(PaymentPurchase purchase, Purchase googlePurchase) {
        // The Google purchase is handed to the pending-purchase listener before the slot is
        // cleared and the provider is told the purchase is pending.
        pendingPurchaseUpdateCallback.onAddPendingPurchase(googlePurchase);
        clearCurrentRequest();
        callbacks.onProviderPurchasePending(purchase);
    }

    public void purchaseRequestSuccess(PaymentPurchase purchase) {
        clearCurrentRequest();
        callbacks.onProviderPurchaseSuccess(purchase);
    }

    public void requestPendingPurchases(boolean getSubscriptions) {
        logger.debug("requesting pending purchases");
        PendingPurchasesRequest pendingPurchasesRequest = (PendingPurchasesRequest) googleRequestFactory.create(GoogleRequestFactory.GoogleRequestType.GET_PENDING, billingClientWrapper);
        // Whether subscriptions are included must be set before execute, which may start the
        // request at once.
        pendingPurchasesRequest.setIncludeSubscriptions(getSubscriptions);
        execute(pendingPurchasesRequest);
    }

    /**
     * make RequestProductsRequest
     *
     * @param productIdList Product id list used to fetch the SKUs and retrieve corresponding payment product.
     * @param includeSubscriptions boolean pass through when subscriptions should also be queried.
     */
    public void requestProducts(List<String> productIdList, boolean includeSubscriptions) {
        // productIdList must not be null, since its size is read before anything else.
        logger.debug("requestProducts - amount: " + productIdList.size());

        RequestProductsRequest requestProductsRequest = (RequestProductsRequest) googleRequestFactory.create(GoogleRequestFactory.GoogleRequestType.GET_PRODUCTS, billingClientWrapper);
        requestProductsRequest.setRequestedProducts(productIdList);
        requestProductsRequest.setIncludeSubscriptions(includeSubscriptions);
        execute(requestProductsRequest);
    }

    /**
     * Stores the wrapper for requests built from now on and also moves the current request, if
     * any, onto it.
     */
    public void setBillingClientWrapper(BillingClientWrapper billingClientWrapper) {
        this.billingClientWrapper = billingClientWrapper;
        updateBillingClientWrapper(billingClientWrapper);
    }

    public void setGoogleRequestFactory(GoogleRequestFactory googleRequestFactory) {
        this.googleRequestFactory = googleRequestFactory;
    }

    /**
     * Leaves the stored field unchanged, so requests created afterwards still get whatever wrapper
     * the field holds.
     */
    public synchronized void updateBillingClientWrapper(BillingClientWrapper billingClientWrapper) {
        if (this.currentRequest != null) {
            logger.verbose("connectInternal - set new billing client for request: " + billingClientWrapper);
            currentRequest.setBillingClientWrapper(billingClientWrapper);
        }
    }
}
