package com.soldelin.core.frontend.payment.provider.google.requests;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfig;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.soldelin.core.frontend.payment.ErrorReporter;
import com.soldelin.core.frontend.payment.ErrorReporting;
import com.soldelin.core.frontend.payment.data.PaymentConfig;
import com.soldelin.core.frontend.payment.data.PaymentSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Wraps the billing client with argument checks, a country code cached during connection setup,
 * and an account payload attached to each flow launched here. The checks are those of the billing
 * library's params builders, which throw IllegalArgumentException (or NullPointerException) on a
 * missing value.
 */
public class BillingClientWrapper {
    private final BillingClient billingClient;
    private final ErrorReporter errorReporter;
    public PaymentConfig config;

    private String cachedCountryCode;

    /**
     * The builder checks what it was given: a null application context, listener or pending
     * purchases config stops construction. It picks the billing library's testing client when the
     * app's manifest enables billing overrides testing.
     */
    public BillingClientWrapper(Activity activity, PurchasesUpdatedListener purchasesUpdatedListener) {
        errorReporter = ErrorReporting.getCurrent();
        cachedCountryCode = null;

        Context applicationContext = activity.getApplicationContext();
        BillingClient.Builder builder = BillingClient.newBuilder(applicationContext);

        PendingPurchasesParams pendingPurchasesForOneTimeProducts = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        builder.enablePendingPurchases(pendingPurchasesForOneTimeProducts);

        builder.setListener(purchasesUpdatedListener);

        this.billingClient = builder.build();
    }

    /**
     * Returns a one-element list for the given product. build() fails when the builder holds no
     * product or a subscription has no offer token.
     */
    private List<BillingFlowParams.ProductDetailsParams> createProductDetailsParams(ProductDetails productDetails) {
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        BillingFlowParams.ProductDetailsParams.Builder productDetailsBuilder = getProductDetailsBuilder(productDetails);
        BillingFlowParams.ProductDetailsParams productDetailsParams = productDetailsBuilder.build();
        productDetailsParamsList.add(productDetailsParams);
        return productDetailsParamsList;
    }

    /**
     * Extract the offer token of the last subscription offer
     *
     * @param productDetails The ProductDetails containing subscription information
     * @return The offer token if found, null otherwise
     */
    private String extractOfferTokenFromSubscription(ProductDetails productDetails) {
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        if (offers==null || offers.isEmpty()) {
            ErrorReporting.getCurrent().log("BillingClientWrapper.extractOfferTokenFromSubscription() - No subscription offers available for product: " + productDetails.getProductId());
            return null;
        }

        // Takes the last offer, not the first; with three offers, the token comes from index 2.
        ProductDetails.SubscriptionOfferDetails firstOffer = offers.get(offers.size() -1);
        return firstOffer.getOfferToken();
    }

    /**
     * The returned future is always completed through onCountryCodeFetched. The billing client
     * calls the listener with an error result also when it is disconnected, does not support the
     * billing config or cannot schedule the request, so a waiting caller does not hang on them.
     */
    private CompletableFuture<String> fetchCountryCode() {
        CompletableFuture<String> result = new CompletableFuture<>();

        errorReporter.log("BillingClientWrapper.fetchCountryCodeAsync() - Starting fetch");

        BillingConfigResponseListener listener = (billingResult, billingConfig) -> onCountryCodeFetched(result, billingResult, billingConfig);
        billingClient.getBillingConfigAsync(GetBillingConfigParams.newBuilder().build(), listener);

        return result;
    }

    /**
     * Starts from the offer token setProductDetails takes from the one-time offer, if any. For
     * "subs", the last offer's token replaces it. A subscription without offers keeps the earlier
     * value, which may be null. An empty token fails setOfferToken's check.
     */
    private BillingFlowParams.ProductDetailsParams.Builder getProductDetailsBuilder(ProductDetails productDetails) {
        BillingFlowParams.ProductDetailsParams.Builder productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder();
        productDetailsParams.setProductDetails(productDetails);

        if (productDetails.getProductType().equals("subs")) {
            String offerToken = extractOfferTokenFromSubscription(productDetails);

            if (offerToken != null) {
                productDetailsParams.setOfferToken(offerToken);
                return productDetailsParams;
            }
        }

        return productDetailsParams;
    }

    /**
     * Success needs code 0 and a config. On failure the previously cached country code is kept, so
     * the future completes with the last good value or null.
     */
    private void onCountryCodeFetched(CompletableFuture<String> result, BillingResult billingResult, BillingConfig billingConfig) {
        errorReporter.log("BillingClientWrapper.fetchCountryCodeAsync() - Result code: " + billingResult.getResponseCode() +
                " (" + billingResult.getDebugMessage() + ")");

        if (billingResult.getResponseCode() == 0 && billingConfig != null) {
            cachedCountryCode = billingConfig.getCountryCode();
            errorReporter.log("BillingClientWrapper.fetchCountryCodeAsync() - Successfully cached country code: " + cachedCountryCode);
        } else {
            errorReporter.log("BillingClientWrapper.fetchCountryCodeAsync() failed. Response: " + billingResult.getResponseCode() + " Msg: " + billingResult.getDebugMessage());
        }

        result.complete(cachedCountryCode);
    }

    /**
     * Writes "game,market,player", plus ",sessionId" when a session is given, e.g. "g,m,7,42".
     * PurchaseHandler.recreateSession reads the fourth field back as the session id, so none of
     * the first three values may contain a comma. config must be set before any flow is launched.
     */
    private void setObfuscatedAccountIdWithCustomData(BillingFlowParams.Builder builder, PaymentSession session) {
        String payload = config.getGameName() + "," + config.getMarket() + "," + config.getPlayerId();

        if (session != null) {
            payload += "," + session.sessionId;
        }

        builder.setObfuscatedAccountId(payload);
    }

    /**
     * A null token fails the argument check and nothing is sent to the client.
     */
    public void acknowledgePurchase(String purchaseToken, AcknowledgePurchaseResponseListener listener) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
        billingClient.acknowledgePurchase(params, listener);
    }

    /**
     * A null token fails the argument check and nothing is sent to the client.
     */
    public void consumePurchase(String purchaseToken, ConsumeResponseListener listener) {
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        billingClient.consumeAsync(params, listener);
    }

    public void endConnection() {
        billingClient.endConnection();
        errorReporter.log("BillingClientWrapper.endConnection()");
    }

    /**
     * One of BillingClient.ConnectionState: 0 disconnected, 1 connecting, 2 connected, 3 closed.
     */
    public int getConnectionState() {
        return billingClient.getConnectionState();
    }


    public String getCountryCode() {
        return cachedCountryCode;
    }

    /**
     * Returns the response code of the billing client's answer for the feature; 0 (OK) means it
     * is supported.
     */
    public int isFeatureSupported(String feature) {
        return billingClient.isFeatureSupported(feature).getResponseCode();
    }

    /**
     * The session id, when given, goes into the account payload so that a later purchase query can
     * rebuild the session.
     */
    public BillingResult launchBillingFlow(Activity activity, ProductDetails productDetails, PaymentSession session) {
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = createProductDetailsParams(productDetails);

        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();

        flowParamsBuilder.setProductDetailsParamsList(productDetailsParamsList);

        setObfuscatedAccountIdWithCustomData(flowParamsBuilder, session);

        return billingClient.launchBillingFlow(activity, flowParamsBuilder.build());
    }

    /**
     * Every id needs a non-null value and a product type other than "first_party", and the first
     * failing id stops the whole query. An empty id list, or products of more than one type, fail
     * when the params are built. Each failure throws IllegalArgumentException and queries nothing.
     */
    public void queryProductDetailsAsync(List<String> productIds, String skuType, ProductDetailsResponseListener listener) {
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String str : productIds) {
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            productBuilder.setProductId(str);
            productBuilder.setProductType(skuType);
            products.add(productBuilder.build());
        }
        QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
        paramsBuilder.setProductList(products);
        QueryProductDetailsParams queryProductDetailsParams = paramsBuilder.build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, listener);
    }

    /**
     * A null type fails build()'s argument check with no callback. The client reports every other
     * failure through the callback with an error result and an empty list.
     */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener callback) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(skuType).build();
        billingClient.queryPurchasesAsync(params, callback);
    }

    /**
     * Disconnection is forwarded immediately. Setup completion waits for the country code fetch,
     * so getCountryCode reflects this connection's fetch when the listener runs, and a failed
     * setup also passes through the fetch first.
     */
    public void startConnection(BillingClientStateListener billingClientStateListener) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                billingClientStateListener.onBillingServiceDisconnected();
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // thenRun runs on the thread that completes the future, which may be a billing
                // callback thread rather than the caller's.
                fetchCountryCode().thenRun(() -> {
                    billingClientStateListener.onBillingSetupFinished(billingResult);
                });
            }
        });
        errorReporter.log("BillingClientWrapper.startConnection()");
    }

    /**
     * Requires a non-empty oldSku. No session is attached, so the payload has three fields and
     * PurchaseHandler cannot recover a session id from these purchases.
     */
    public BillingResult startUpdateSubscription(Activity activity, ProductDetails productDetails, String oldSku) {
        List<BillingFlowParams.ProductDetailsParams> productDetailsList =
                createProductDetailsParams(productDetails);

        BillingFlowParams.SubscriptionUpdateParams subovements =
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(oldSku)
                        .setSubscriptionReplacementMode(3)
                        .build();
        BillingFlowParams.Builder BillingFlowParamsBuilder =
                BillingFlowParams.newBuilder();

        BillingFlowParamsBuilder.setProductDetailsParamsList(productDetailsList);

        BillingFlowParamsBuilder.setSubscriptionUpdateParams(subovements);

        setObfuscatedAccountIdWithCustomData(BillingFlowParamsBuilder, null);

        BillingFlowParams params = BillingFlowParamsBuilder.build();
        return billingClient.launchBillingFlow(activity, params);
    }
}
