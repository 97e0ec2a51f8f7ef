package com.soldelin.core.frontend.payment.provider.google.requests.implementation;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.soldelin.core.frontend.payment.ErrorReporting;
import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.enums.ErrorCodes;
import com.soldelin.core.frontend.payment.provider.google.requests.BillingClientWrapper;
import com.soldelin.core.frontend.payment.provider.google.requests.abstraction.AbstractGoogleRequest;
import com.soldelin.core.frontend.payment.provider.google.requests.abstraction.callbacks.ProductRequestCallbacks;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;

/**
 * This class requests product details from Google.
 * It supports requesting products from multiple types.
 */
@EqualsAndHashCode(callSuper = false)
public class RequestProductsRequest extends AbstractGoogleRequest implements ProductDetailsResponseListener {

    /**
     * Part of equality. When true, a second query with type "subs" runs, but only if the "inapp"
     * query did not return as many details as ids were requested.
     */
    private boolean includeSubscriptions;

    /**
     * Part of equality, along with includeSubscriptions and storePackageVersion. Two requests for
     * the same ids and settings compare equal whatever their progress.
     */
    private final List<String> requestedProducts = new ArrayList<>();
    @EqualsAndHashCode.Exclude
    private String requestingType;

    @EqualsAndHashCode.Exclude
    private final ProductRequestCallbacks callbacks;

    @EqualsAndHashCode.Exclude
    private final List<ProductDetails> receivedProductDetails = new ArrayList<>();

    private final String storePackageVersion;

    public RequestProductsRequest(BillingClientWrapper billingClientWrapper, ProductRequestCallbacks callbacks, String storePackageVersion) {
        super(billingClientWrapper);
        this.callbacks = callbacks;
        this.storePackageVersion = storePackageVersion;
    }

    public RequestProductsRequest(BillingClientWrapper billingClientWrapper, ProductRequestCallbacks callbacks) {
        this(billingClientWrapper, callbacks, "Unknown");
    }

    public void setIncludeSubscriptions(boolean includeSubscriptions) {
        this.includeSubscriptions = includeSubscriptions;
    }

    /**
     * Appends without clearing or de-duplicating, so repeated calls accumulate. A repeated id
     * counts twice in the size comparison against received details.
     */
    public void setRequestedProducts(List<String> products) {
        requestedProducts.addAll(products);
    }

    @Override
    public String getName() {
        return "RequestProductsRequest";
    }

    /*********
     * callbacks
     *****/

    @Override
    public void raiseFailed(PaymentError error) {
        callbacks.productsRequestFailed(error);
    }

    private void raiseSuccess(List<ProductDetails> parsedData) {
        callbacks.productsRequestSuccess(parsedData);
    }

    private void raiseMismatch(List<String> missing) {
        callbacks.productsRequestMismatch(missing);
    }


    @Override
    public void execute() {

        // A request object runs at most once; a second execute reports the in-progress error
        // instead of querying again.
        if (isExecuted()) {
            abort(ErrorCodes.PaymentProductRequestInProgressError, "Product request is already in progress");
            return;
        }

        // An empty id list fails at once, without a query and without marking the request
        // executed.
        if (requestedProducts.isEmpty()) {
            raiseFailed(new PaymentError(ErrorCodes.PaymentProductRequestError, "No products requested. Product request aborted."));
            return;
        }

        // Marked executed before the async query starts, so an execute call while the query is in
        // flight is rejected.
        setExecuted();
        // "inapp" is the billing library's product type for in-app products
        requestProductsByType("inapp");
    }

    private void requestProductsByType(String type) {
        logger.debug("requestProductsByType - type: " + type);
        requestingType = type;
        billingClientWrapper.queryProductDetailsAsync(
                requestedProducts,
                type,
                this
        );
    }

    /**
     * Only an "inapp" pass can lead to a "subs" pass, so at most two queries run. The "subs"
     * response always falls through to result handling.
     */
    private boolean shouldRequestSubscriptionsNext(boolean isReceived) {
        return includeSubscriptions              // subscriptions are requested
                && !isReceived                      // not all product details are received
                && requestingType.equals("inapp");  // current request was for IN APP
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> skuDetailsList) {
        // 0 is the billing library's OK response code
        boolean success = billingResult.getResponseCode() == 0;
        logger.debug("onProductDetailsResponse - success: " + success);

        // Details accumulate across both passes. A failed response other than -2 still goes on to
        // processing, so the subscription pass and mismatch reporting still happen.
        if (success) {
            if (skuDetailsList != null) {
                logger.debug("onProductDetailsResponse - Requested products for: " + requestingType + " Received amount: " + skuDetailsList.size());
                receivedProductDetails.addAll(skuDetailsList);
            } else {
                logger.warning("onProductDetailsResponse - no products found!");
            }
        } else {
            // -2 is the billing library's FEATURE_NOT_SUPPORTED response code
            if (billingResult.getResponseCode() == -2) {
                // Feature-not-supported ends the request here, with no subscription pass and no
                // mismatch report.
                recordFailedResponse(billingResult);
                raiseFailed(new PaymentError(ErrorCodes.PaymentProviderFeatureNotSupportedError, "The current payment features are not supported. Please update the play store."));
                return;
            }
            recordFailedResponse(billingResult);
        }

        processProductDetailsResponse(billingResult);
    }

    /**
     * Processes the received product details response and triggers callbacks:
     * <ul>
     *     <li>{@link ProductRequestCallbacks#productsRequestSuccess(List)} - if products are received</li>
     *     <li>{@link ProductRequestCallbacks#productsRequestMismatch(List)} - if there is a mismatch between requested products and received products</li>
     *     <li>{@link ProductRequestCallbacks#productsRequestFailed(PaymentError)} - if no products are received</li>
     * </ul>
     */
    private void processProductDetailsResponse(BillingResult billingResult) {
        // Counts details from every pass so far, not only the latest response.
        int receivedProducts = receivedProductDetails.size();
        // requestedProducts can be of all type of products like consumable, nonconsumable and subscriptions
        // but it's only requested with type "inapp" - for consumable and nonconsumable
        // and if received receivedProductDetails.size() == expectedProducts it's fine
        boolean isReceived = receivedProducts == requestedProducts.size();

        // Returning here defers all callbacks until the "subs" response arrives.
        if (shouldRequestSubscriptionsNext(isReceived)) {
            requestProductsByType("subs");
            return;
        }

        // Success and mismatch can both fire. For example, 5 requested and 3 received gives
        // success with 3 details, then a mismatch listing the 2 missing ids.
        if (receivedProducts > 0) {
            // Passes a copy, so the callback's list is separate from the internal one.
            raiseSuccess(new ArrayList<>(receivedProductDetails));
        }

        if (!isReceived) {
            handleMismatchedProducts(billingResult, receivedProducts);
        }
    }

    /**
     * Handles the scenario where the number of received products does not match the requested products.
     * Triggers callbacks:
     * <ul>
     *     <li>{@link ProductRequestCallbacks#productsRequestMismatch(List)} - with the missing product ids</li>
     *     <li>{@link ProductRequestCallbacks#productsRequestFailed(PaymentError)} - if number of received products is 0</li>
     * </ul>
     */
    private void handleMismatchedProducts(BillingResult billingResult, int receivedProducts) {
        // Matches on the id read from each received detail, not on list position.
        List<String> receivedIds = new ArrayList<>();
        for (ProductDetails details : receivedProductDetails) {
            receivedIds.add(details.getProductId());
        }

        // Identify missing product IDs
        List<String> missingIds = new ArrayList<>();
        for (String s : requestedProducts) {
            if (!receivedIds.contains(s)) {
                missingIds.add(s);
            }
        }

        // Mismatch is always raised before failed. With zero received, both callbacks fire in that
        // order.
        raiseMismatch(missingIds);

        String errorMessage = String.format("Mismatched amount of products received. Requested: %s, Received: %s, Google Response: %s " +
                "Message: %s Product ids without provider counterpart: %s",
            requestedProducts.size(),
            receivedProducts,
            BillingClientUtility.describeResponseCode(billingResult.getResponseCode()),
            billingResult.getDebugMessage() + " Billing ver: 7.1.1 Play ver: " + storePackageVersion, missingIds);

        // A partial result is only logged as a warning; failure is raised only when nothing was
        // received.
        if (receivedProducts > 0) {
            logger.warning(errorMessage);
        } else {
            raiseFailed(new PaymentError(ErrorCodes.PaymentProductRequestError, errorMessage));
        }
    }

    /**
     * Goes to ErrorReporting only; callers learn of the failure through the later callbacks.
     */
    private void recordFailedResponse(BillingResult billingResult) {
        String message = MessageFormat.format("onProductDetailsResponse - failed with: {0} - {1}",
            billingResult.getResponseCode(),
            billingResult.getDebugMessage()
        );
        ErrorReporting.getCurrent().log(message);
    }

}
