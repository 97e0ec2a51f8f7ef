/*
 * Connects the payment layer to the Amazon in-app purchasing service. Requests go out through a
 * proxy, and because this class is registered as the listener, each asynchronous response comes
 * back here and is turned into a callback. The user-data response from connect decides whether the
 * provider counts as connected, and every request except connect fails at once with a
 * not-connected error until that response succeeds. Only one product request runs at a time: the
 * active request decides which returned ids go to which cache and how many were expected. A
 * started purchase is held until its response arrives and is matched by SKU, and the response JSON
 * is kept as purchase data for ReceiptPayloadAmazon to parse.
 */
package com.soldelin.core.frontend.payment.provider.amazon;

import android.app.Instrumentation;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.internal.model.PurchaseResponseBuilder;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;
import com.soldelin.core.frontend.commons.StringUtils;
import com.soldelin.core.frontend.payment.data.PaymentConfig;
import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentProduct;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;
import com.soldelin.core.frontend.payment.data.PendingPurchase;
import com.soldelin.core.frontend.payment.data.ProviderReceipt;
import com.soldelin.core.frontend.payment.enums.ErrorCodes;
import com.soldelin.core.frontend.payment.enums.PaymentProductType;
import com.soldelin.core.frontend.payment.provider.PaymentProvider;
import com.soldelin.core.frontend.payment.provider.amazon.iap.AmazonPurchasingServiceProxy;
import com.soldelin.core.frontend.payment.provider.amazon.utils.AmazonLocales;
import com.soldelin.core.frontend.payment.sessionapi.data.ReceiptPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

public class ProviderAmazon extends PaymentProvider implements PurchasingListener {

    /**
     * Public identifier returned by getProviderName for this store integration.
     */
    public static final  String PROVIDER_NAME              = "amazon-appstore";
    private static final String DISCONNECTED_MESSAGE       = "Provider is not connected. Did you call connect?";
    private static final String UNKNOWN_STR                = "unknown";
    private static final String NOT_SUPPORTED_ERROR_STR    = "not supported error";
    private static final String UNKNOWN_ERROR_STR          = "unknown error. status code: ";

    /**
     * Turns a marketplace id into the locale, currency code and cent price used by createProduct.
     */
    private final AmazonLocales amazonLocales = new AmazonLocales();
    /**
     * Both caches are filled by cacheReceivedProducts and cleared at the start of each successful
     * product response, so they only hold the latest results.
     */
    private final Map<String, PaymentProduct> paymentProductsCache              = new HashMap<>();
    private final Map<String, PaymentProduct> paymentSubscriptionGroupsCache    = new HashMap<>();
    private final AmazonPurchasingServiceProxy amazonPurchasingService;

    /**
     * Non-null exactly while connected: set by a successful user-data response and cleared by a
     * failed one or by disconnect.
     */
    private UserData        amazonUserData;
    /**
     * The purchase waiting for onPurchaseResponse; it is used to check that the returned SKU
     * matches and is cleared on every outcome of that response.
     */
    private PaymentPurchase activePurchase;
    /**
     * Non-null while a product request is in flight; its presence makes requestProducts reject a
     * second request.
     */
    private ProductsRequest activeProductsRequest;

    public ProviderAmazon() {
        this(new AmazonPurchasingServiceProxy());
    }

    public ProviderAmazon(AmazonPurchasingServiceProxy amazonPurchasingService) {
        this.amazonPurchasingService = amazonPurchasingService;
    }

    // =============================================================================================
    // PROVIDER INTERFACE
    // =============================================================================================
    @Override
    public void onInitialization() {
        // Registers this object as the listener, so the proxy delivers results to the four
        // on*Response methods; this has to happen before connect or any other request.
        amazonPurchasingService.initialize(mainActivity, this);
    }

    @Override
    public void disconnect() {
        logger.verbose("disconnect - disconnecting provider");
        // Only the user data is dropped, so isConnected reports false until a later connect
        // succeeds.
        this.amazonUserData = null;
    }

    @Override
    public void connect() {
        logger.debug("connecting");
        // isConnected stays false until onUserDataResponse stores the returned user data.
        amazonPurchasingService.requestUserData();
        //the callbacks for this request are implemented within onUserDataResponse.
    }

    @Override
    public boolean isConnected() {
        return amazonUserData != null;
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public String getStorePackageName() {
        return "com.amazon.venezia";
    }

    /**
     * The flag is ignored; which ids count as subscription groups is decided only by the list
     * passed to the private requestProducts.
     */
    @Override
    public void setShouldRequestSubscriptions(boolean shouldRequestSubscriptions) {
        // does nothing
    }

    @Override
    public boolean isSubscriptionsSupported() {
        return amazonPurchasingService.isSubscriptionsSupported();
    }

    @Override
    public ReceiptPayload createReceiptPayload(PaymentPurchase purchase, PaymentConfig paymentConfig) throws JSONException {
        return new ReceiptPayloadAmazon(purchase, paymentConfig);
    }

    @Override
    public String getStoreCountryCode() {
        logger.debug("getStoreCountryCode - Not supported on Amazon");
        // No country code is available here, so callers always get null.
        return null;
    }

    @Override
    public void requestProducts(List<String> productIdentifiers) {
        // With an empty subscription list, every returned product goes into the product cache.
        requestProducts(productIdentifiers, new ArrayList<String>());
    }

    @Override
    public void purchase(PaymentPurchase purchase) {
        logger.debug("purchase - purchasing");
        purchase(purchase, null);
    }

    @Override
    public void purchase(PaymentPurchase purchase, PaymentProduct replacedProduct) {
        // Clearing activePurchase here means a late purchase response cannot be matched to this
        // rejected purchase.
        if (!isConnected()) {
            this.activePurchase = null;
            callbacks.onProviderPurchaseFailed(getDisconnectedError(), purchase);
            return;
        }

        if (replacedProduct != null) {
            // Rejected before activePurchase is set, so any purchase already waiting for its
            // response is kept.
            PaymentError error = new PaymentError(ErrorCodes.PaymentProviderFeatureNotSupportedError, "Amazon doesn't support subscriptions replacement");
            callbacks.onProviderPurchaseFailed(error, purchase);
            return;
        }

        // Set before the request goes out so onPurchaseResponse can compare the returned SKU with
        // this purchase's product id.
        this.activePurchase = purchase;

        String productIdentifier = purchase.product.getProductIdentifier();
        amazonPurchasingService.purchase(productIdentifier);
    }

    @Override
    public boolean canConsumePurchase(PaymentPurchase purchase) {
        // A purchase can be consumed only after a receipt with a non-empty id has been attached,
        // either by onPurchaseResponse or by onPurchaseUpdatesResponse.
        ProviderReceipt providerReceipt = purchase.providerReceipt;
        if (providerReceipt == null) {
            return false;
        }

        String receiptId = providerReceipt.id;
        return !StringUtils.isNullOrEmpty(receiptId);
    }

    @Override
    public void consume(PaymentPurchase purchase) {
        logger.debug("consume - consuming");
        if (!isConnected()) {
            callbacks.onProviderPurchaseConsumeFailed(getDisconnectedError(), purchase);
            return;
        }

        // Precondition: canConsumePurchase is true; the receipt id is what the fulfillment notice
        // refers to.
        String receiptId = purchase.providerReceipt.id;
        amazonPurchasingService.notifyFulfillment(receiptId);

        // Success is reported right after the fulfillment notice is sent, without waiting for any
        // response.
        callbacks.onProviderPurchaseConsumeSuccess(purchase);
    }

    @Override
    public void requestPendingPurchases() {
        logger.debug("requestPendingPurchases - requesting pending purchases.");
        if (!isConnected()) { callbacks.onProviderPendingPurchasesRequestFailed(getDisconnectedError()); return; }
        amazonPurchasingService.getPurchaseUpdates();
    }

    @Override
    public PaymentProduct getProduct(String productIdentifier) {
        // The product cache is checked first, so an id present in both caches resolves to the
        // product entry; an id in neither gives null.
        PaymentProduct product =  paymentProductsCache.containsKey(productIdentifier) ?
                        paymentProductsCache.get(productIdentifier) :
                        paymentSubscriptionGroupsCache.containsKey(productIdentifier) ?
                                paymentSubscriptionGroupsCache.get(productIdentifier) :
                                null;
        return product;
    }

    @Override
    public int getReceivedProductsCount() {
        return paymentProductsCache.size() +
                paymentSubscriptionGroupsCache.size();
    }

    // ---------------------------------------------------------------------------------------------
    // Provider events
    // ---------------------------------------------------------------------------------------------

    public void onUserDataResponse(UserDataResponse response) {
        logger.debug("onUserDataResponse");

        // Any status other than SUCCESSFUL leaves the provider disconnected and reports the mapped
        // error.
        PaymentError userDataResponseError = getUserDataResponseError(response);
        if (userDataResponseError != null) {
            this.amazonUserData = null;
            callbacks.onProviderConnectFailed(userDataResponseError);
            return;
        }

        this.amazonUserData = response.getUserData();
        callbacks.onProviderConnectSuccess();

    }

    public void onProductDataResponse(ProductDataResponse response) {
        logger.debug("onProductDataResponse");

        PaymentError productDataResponseError = getProductDataResponseError(response);
        if (productDataResponseError != null) {
            callbacks.onProviderProductsRequestFailed(productDataResponseError);
            return;
        }

        // Replaces both caches with this response's products, sorted by the active request's
        // subscription-group ids.
        cacheReceivedProducts(response);

        int amountProductsRequested = activeProductsRequest.getAmountProductsRequested();
        int amountProductsReceived = getReceivedProductsCount();

        // Example: 2 product ids and 1 group id give 3 requested; if 2 come back, success is
        // reported with what arrived and only a warning follows. If none come back, only the
        // failure is reported. An id listed twice is counted twice here but returns as a single
        // map key, so the counts never match.
        boolean foundAllRequestedProducts = amountProductsRequested == amountProductsReceived;
        if (amountProductsReceived > 0) {
            // The list is built from the product cache alone; subscription-group entries stay
            // reachable through getProduct.
            ArrayList<PaymentProduct> products = new ArrayList<>(paymentProductsCache.values());
            callbacks.onProviderProductsRequestSuccess(products);
        }

        if (!foundAllRequestedProducts) {
            String errorMsg = "Miss-matched amount of products requested. \nRequested: " + amountProductsRequested + "\nReceived: " + amountProductsReceived;
            if (amountProductsReceived > 0) {
                logger.warning(errorMsg);
            } else {
                callbacks.onProviderProductsRequestFailed(new PaymentError(ErrorCodes.PaymentProductRequestError, errorMsg));
            }
        }

        // Cleared only after a successful response, which lets requestProducts start the next
        // request.
        activeProductsRequest = null;

        // Cycle the main activity through pause and resume
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(mainActivity);
        instrumentation.callActivityOnResume(mainActivity);
    }

    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        logger.debug("onPurchaseUpdatesResponse");

        PaymentError purchaseUpdatesResponseError = getPurchaseUpdatesResponseError(response);
        if (purchaseUpdatesResponseError != null) {
            callbacks.onProviderPendingPurchasesRequestFailed(purchaseUpdatesResponseError);
            return;
        }

        // Every receipt that was not cancelled is a purchase still to be fulfilled.
        List<PendingPurchase> pendingPurchases = new ArrayList<>();
        for (Receipt receipt : response.getReceipts()) {
            if (receipt.isCanceled()) {
                continue;
            }
            PendingPurchase pendingPurchase = new PendingPurchase(receipt.getSku(), new ProviderReceipt(receipt.getReceiptId()));
            // Null when the SKU is not in either cache, for example before any product request.
            pendingPurchase.product = getProduct(receipt.getSku());
            pendingPurchase.purchased = true;
            // Rebuilt in the same JSON shape as a live purchase response, so ReceiptPayloadAmazon
            // can read userData and receipt from either source.
            pendingPurchase.providerPurchaseData = recoverProviderPurchaseRawData(response, response.getUserData(), receipt);
            pendingPurchases.add(pendingPurchase);
        }
        callbacks.onProviderPendingPurchasesRequestSuccess(pendingPurchases);
    }

    public void onPurchaseResponse(PurchaseResponse response) {
        logger.debug("onPurchaseResponse");

        PaymentError purchaseResponseError = getPurchaseResponseError(response);
        if (purchaseResponseError != null) {
            // The failure callback gets activePurchase before it is cleared, so listeners still
            // see which purchase failed.
            callbacks.onProviderPurchaseFailed(purchaseResponseError, activePurchase);

            activePurchase = null;
            return;
        }

        // A response with no started purchase, such as one arriving after a rejected purchase
        // call, is reported with a null purchase.
        if (activePurchase == null) {
            PaymentError error = new PaymentError(ErrorCodes.PaymentProductInvalidError, "Cannot complete purchase since currentPurchase == null. Received: " + UNKNOWN_STR);
            callbacks.onProviderPurchaseFailed(error, activePurchase);
            activePurchase = null;
            return;
        }

        Receipt receipt = response.getReceipt();
        if (receipt.getSku().equals(activePurchase.getProductIdentifier())) {
            // The field is cleared before callbacks run, so a new purchase can be started from
            // within the success callback.
            PaymentPurchase purchase = activePurchase;
            activePurchase = null;
            purchase.providerReceipt = new ProviderReceipt(receipt.getReceiptId());
            try {
                // This JSON is what ReceiptPayloadAmazon parses; if it can't be produced the
                // purchase still succeeds with no purchase data.
                purchase.providerPurchaseData = response.toJSON().toString();
            } catch (JSONException e) {
                logger.error("onPurchaseResponse - purchase data not readable: " + e);
            }
            callbacks.onProviderPurchaseSuccess(purchase);
            return;
        }

        PaymentError error = new PaymentError(ErrorCodes.PaymentProductInvalidError, "The purchase being finalised (" + UNKNOWN_STR + ") doesn't match with the one started.");
        // The returned SKU differs from the started product's id; the started purchase is reported
        // as failed and released.
        callbacks.onProviderPurchaseFailed(error, activePurchase);
        activePurchase = null;
    }

    // =============================================================================================
    // INTERNAL
    // =============================================================================================

    private void requestProducts(List<String> productIdentifiers, List<String> subscriptionProductIdentifiers) {
        logger.debug("requestProducts - requesting products");

        if (!isConnected()) {
            // Clears any in-flight request, so after reconnecting a new request is not blocked by
            // it.
            activeProductsRequest = null;
            callbacks.onProviderProductsRequestFailed(getDisconnectedError());
            return;
        }

        if (activeProductsRequest != null) {
            callbacks.onProviderProductsRequestFailed(new PaymentError(ErrorCodes.PaymentProductRequestInProgressError, "Cannot start a product request with another in progress."));
            return;
        }

        ProductsRequest request = new ProductsRequest(productIdentifiers, subscriptionProductIdentifiers);
        activeProductsRequest = request;

        // Product ids come first, then group ids, all sent in one query.
        List<String> allProductsIds = request.getAllProductsIds();
        amazonPurchasingService.getProductData(allProductsIds);
    }

    private String recoverProviderPurchaseRawData(PurchaseUpdatesResponse response, UserData userData, Receipt receipt) {
        RequestId requestId = response.getRequestId();
        // Pending receipts come from a successful updates response, so the rebuilt purchase
        // response is marked successful too.
        PurchaseResponse.RequestStatus requestStatus = PurchaseResponse.RequestStatus.SUCCESSFUL;

        // The response checks that requestId, receipt and userData are set.
        PurchaseResponse purchaseResponse = new PurchaseResponseBuilder()
                .setRequestId(requestId)
                .setRequestStatus(requestStatus)
                .setUserData(userData)
                .setReceipt(receipt)
                .build();

        try {
            return purchaseResponse.toJSON().toString();
        } catch (JSONException e) {
            // Null leaves the pending purchase without purchase data.
            return null;
        }
    }

    public PaymentProduct createProduct(Product product) {
        String amazonProductId = product.getSku();
        String productPrice = product.getPrice();
        // The store's price string is used both as the raw price to convert and as the localized
        // text shown to users.
        String localizedPrice = product.getPrice();
        String productTitle = product.getTitle();
        String productDescription = product.getDescription();
        // Every product type other than CONSUMABLE, entitlements included, is mapped to
        // SUBSCRIPTION.
        PaymentProductType paymentProductType = (product.getProductType() == ProductType.CONSUMABLE) ? PaymentProductType.CONSUMABLE : PaymentProductType.SUBSCRIPTION;

        // The marketplace of the connected user picks the locale; without user data the fixed
        // unknown marker is looked up instead.
        String currentMarketPlaceId = amazonUserData != null ? amazonUserData.getMarketplace() : UNKNOWN_STR;
        Locale locale = amazonLocales.getLocale(currentMarketPlaceId);
        String currencyCode = amazonLocales.getCurrencyCode(locale);
        // Converts the price string to an integer number of cents, following the marketplace
        // locale's number format.
        int priceInCents = amazonLocales.getPriceInCents(locale, productPrice);

        StringBuilder debugLog = new StringBuilder("\nAmazonProductId: ")
                .append(amazonProductId)
                .append("\nproductPrice: ")
                .append(productPrice)
                .append("\npriceInCents: ")
                .append(priceInCents)
                .append("\nlocale: ")
                .append(locale)
                .append("\nLocale.getDefault(): ")
                .append(Locale.getDefault());
        logger.verbose(debugLog.toString());


        return new PaymentProduct(amazonProductId, paymentProductType, priceInCents, currencyCode, localizedPrice, productTitle, productDescription);
    }

    // =============================================================================================
    // INTERNAL
    // =============================================================================================

    private void cacheReceivedProducts(ProductDataResponse response) {
        // Clearing first means products from an earlier response vanish if this response leaves
        // them out.
        paymentProductsCache.clear();
        paymentSubscriptionGroupsCache.clear();

        // Ids requested as subscription groups go to their own cache, all others to the products.
        for (Map.Entry<String, Product> entry : response.getProductData().entrySet()) {
            PaymentProduct product = createProduct(entry.getValue());
            // Relies on activeProductsRequest still being set, which holds because
            // onProductDataResponse clears it only after caching.
            if (activeProductsRequest.subscriptionGroupIds.contains(entry.getKey())) {
                paymentSubscriptionGroupsCache.put(entry.getKey(), product);
            } else {
                paymentProductsCache.put(entry.getKey(), product);
            }
        }
    }

    private PaymentError getDisconnectedError() {
        return new PaymentError(ErrorCodes.PaymentStoreNotConnectedError, DISCONNECTED_MESSAGE);
    }

    /**
     * Each of these returns null for SUCCESSFUL and the error to report for any other status.
     */
    private PaymentError getUserDataResponseError(UserDataResponse response) {
        switch (response.getRequestStatus()) {
            case SUCCESSFUL:
                return null;
            case NOT_SUPPORTED:
                // An unsupported service is treated as the store being unavailable; any other
                // failure status is treated as not connected.
                return new PaymentError(ErrorCodes.PaymentStoreUnavailableError, NOT_SUPPORTED_ERROR_STR);
            default:
                return new PaymentError(ErrorCodes.PaymentStoreNotConnectedError, UNKNOWN_ERROR_STR + response.getRequestStatus());
        }
    }

    private PaymentError getProductDataResponseError(ProductDataResponse response) {
        switch (response.getRequestStatus()) {
            case SUCCESSFUL:
                return null;
            case NOT_SUPPORTED:
                return new PaymentError(ErrorCodes.PaymentProviderFeatureNotSupportedError, NOT_SUPPORTED_ERROR_STR);
            default:
                return new PaymentError(ErrorCodes.PaymentProductRequestError, UNKNOWN_ERROR_STR + response.getRequestStatus());
        }
    }

    private PaymentError getPurchaseUpdatesResponseError(PurchaseUpdatesResponse response) {
        switch (response.getRequestStatus()) {
            case SUCCESSFUL:
                return null;
            case NOT_SUPPORTED:
                return new PaymentError(ErrorCodes.PaymentProviderFeatureNotSupportedError, NOT_SUPPORTED_ERROR_STR);
            default:
                return new PaymentError(ErrorCodes.PaymentProviderError, UNKNOWN_ERROR_STR + response.getRequestStatus());
        }
    }

    private PaymentError getPurchaseResponseError(PurchaseResponse response) {
        switch (response.getRequestStatus()) {
            case SUCCESSFUL:
                return null;
            case NOT_SUPPORTED:
                return new PaymentError(ErrorCodes.PaymentProviderFeatureNotSupportedError, NOT_SUPPORTED_ERROR_STR);
            // An unknown or unavailable SKU is reported as an invalid product, separate from
            // general provider errors.
            case INVALID_SKU:
                return new PaymentError(ErrorCodes.PaymentProductInvalidError, UNKNOWN_ERROR_STR + response.getRequestStatus());
            default:
                return new PaymentError(ErrorCodes.PaymentProviderError, UNKNOWN_ERROR_STR + response.getRequestStatus());
        }
    }

    /**
     * Holds the ids of one product query: plain product ids and subscription-group ids, used both
     * to build the query and to route the results.
     */
    public static class ProductsRequest {

        final List<String> productsIds;
        final List<String> subscriptionGroupIds;

        public ProductsRequest(List<String> productsIds, List<String> subscriptionGroupIds) {
            this.productsIds = productsIds;
            // A null group list becomes empty, so the id and count methods can read it without
            // checks.
            this.subscriptionGroupIds = (subscriptionGroupIds == null) ? new ArrayList<String>() : subscriptionGroupIds;
        }

        public List<String> getAllProductsIds() {
            // A new list is built, so adding group ids leaves the caller's product list unchanged.
            List<String> allProductsIds = new ArrayList<>(productsIds);
            allProductsIds.addAll(subscriptionGroupIds);
            return allProductsIds;
        }

        public int getAmountProductsRequested() {
            // Counts ids as given, duplicates included; onProductDataResponse compares this number
            // with the size of both caches.
            return productsIds.size() + subscriptionGroupIds.size();
        }

    }

}
