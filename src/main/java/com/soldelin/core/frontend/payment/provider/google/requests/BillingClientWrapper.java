package com.soldelin.core.frontend.payment.provider.google.requests;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.c;
import com.soldelin.core.frontend.payment.ErrorReporter;
import com.soldelin.core.frontend.payment.ErrorReporting;
import com.soldelin.core.frontend.payment.data.PaymentConfig;
import com.soldelin.core.frontend.payment.data.PaymentSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import unnamed.AcknowledgeListener;
import unnamed.AcknowledgeParams;
import unnamed.ArgumentChecks;
import unnamed.BillingClientBase;
import unnamed.BillingClientImpl;
import unnamed.BillingClientStateListener;
import unnamed.BillingClientTestingImpl;
import unnamed.BillingConfigResponse;
import unnamed.BillingConfigResponseListener;
import unnamed.BillingConfigTask;
import unnamed.BillingFlowParams;
import unnamed.BillingLogger;
import unnamed.ConsumeParams;
import unnamed.ConsumeResponseListener;
import unnamed.ImmutableList;
import unnamed.NullChecks;
import unnamed.PendingPurchasesConfig;
import unnamed.ProductDetails;
import unnamed.ProductDetailsResponseListener;
import unnamed.PurchaseLists;
import unnamed.PurchasesResponseListener;
import unnamed.PurchasesUpdatedListener;
import unnamed.QueryProductDetailsParams;
import unnamed.QueryPurchasesCallable;
import unnamed.QueryPurchasesTimeoutCallback;
import unnamed.TimeoutCallback;

/**
 * Wraps the billing client with argument checks, a country code cached during connection setup,
 * and an account payload attached to each flow launched here. billingClient is always assigned a
 * BillingClientImpl or subclass, which the casts below rely on.
 */
public class BillingClientWrapper {
    private final BillingClientBase billingClient;
    private final ErrorReporter errorReporter;
    public PaymentConfig config;

    private String cachedCountryCode;

    /**
     * The flags are filled first and then checked, so each check tests the value just assigned. A
     * null application context, listener or pending purchases config stops construction.
     */
    public BillingClientWrapper(Activity activity, PurchasesUpdatedListener purchasesUpdatedListener) {
        errorReporter = ErrorReporting.getCurrent();
        cachedCountryCode = null;

        Context applicationContext = activity.getApplicationContext();
        BillingClientBase.BillingOverrideFlags billingOverrideFlags = new BillingClientBase.BillingOverrideFlags(applicationContext);

        PendingPurchasesConfig pendingPurchasesForOneTimeProducts = new PendingPurchasesConfig(8);
        billingOverrideFlags.pendingPurchasesConfig = pendingPurchasesForOneTimeProducts;

        billingOverrideFlags.listener = purchasesUpdatedListener;

        if (applicationContext == null) {
            ArgumentChecks.fail("Please provide a valid Context.");
            throw null;
        }
        if (billingOverrideFlags.listener == null) {
            ArgumentChecks.fail("Please provide a valid listener for purchases updates.");
            throw null;
        }
        if (billingOverrideFlags.pendingPurchasesConfig == null) {
            ArgumentChecks.fail("Pending purchases for one-time products must be supported.");
            throw null;
        }

        PurchasesUpdatedListener listener = billingOverrideFlags.listener;
        PendingPurchasesConfig pendingPurchasesConfig = billingOverrideFlags.pendingPurchasesConfig;
        BillingClientImpl client;
        if (listener != null) {
            // Testing mode as reported by the flags selects BillingClientTestingImpl; both
            // variants get the same config, context and listener.
            client = billingOverrideFlags.isTestingEnabled()
                    ? new BillingClientTestingImpl(pendingPurchasesConfig, applicationContext, listener)
                    : new BillingClientImpl(pendingPurchasesConfig, applicationContext, listener);
        } else {
            client = billingOverrideFlags.isTestingEnabled()
                    ? new BillingClientTestingImpl(pendingPurchasesConfig, applicationContext)
                    : new BillingClientImpl(pendingPurchasesConfig, applicationContext);
        }
        this.billingClient = client;
    }

    /**
     * Returns a one-element list for the given product, or null when the builder holds no product
     * or a subscription has no offer token.
     */
    private List<BillingFlowParams.ProductDetailsParams> createProductDetailsParams(ProductDetails productDetails) {
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        BillingFlowParams.ProductDetailsParams.Builder productDetailsBuilder = getProductDetailsBuilder(productDetails);
        ProductDetails builderProductDetails = productDetailsBuilder.a;
        if (builderProductDetails != null) {
            // A non-null subscription offer list makes the product require an offer token here.
            if (builderProductDetails.i != null && productDetailsBuilder.b == null) {
                NullChecks.fail("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                return null;
            }
            BillingFlowParams.ProductDetailsParams productDetailsParams = new BillingFlowParams.ProductDetailsParams(productDetailsBuilder);
            productDetailsParamsList.add(productDetailsParams);
            return productDetailsParamsList;
        }
        NullChecks.fail("ProductDetails is required for constructing ProductDetailsParams.");
        return null;
    }

    /**
     * Extract the offer token of the last subscription offer
     *
     * @param productDetails The ProductDetails containing subscription information
     * @return The offer token if found, null otherwise
     */
    private String extractOfferTokenFromSubscription(ProductDetails productDetails) {
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.i;
        if (offers==null || offers.isEmpty()) {
            ErrorReporting.getCurrent().log("BillingClientWrapper.extractOfferTokenFromSubscription() - No subscription offers available for product: " + productDetails.c);
            return null;
        }

        // Takes the last offer, not the first; with three offers, the token comes from index 2.
        ProductDetails.SubscriptionOfferDetails firstOffer = offers.get(offers.size() -1);
        return firstOffer.a;
    }

    /**
     * The returned future is always completed through onCountryCodeFetched. The disconnected,
     * unsupported and scheduling-failure paths call the listener directly with their error result,
     * so a waiting caller does not hang on them.
     */
    private CompletableFuture<String> fetchCountryCode() {
        CompletableFuture<String> result = new CompletableFuture<>();

        errorReporter.log("BillingClientWrapper.fetchCountryCodeAsync() - Starting fetch");

        BillingConfigResponseListener listener = (billingResult, billingConfig) -> onCountryCodeFetched(result, billingResult, billingConfig);
        BillingClientImpl client = (BillingClientImpl) billingClient;
        if (!client.g()) {
            BillingLogger.log("BillingClient", "Service disconnected.");
            BillingResult serviceDisconnected = c.k;
            client.y(2, 13, serviceDisconnected);
            listener.a(serviceDisconnected, null);
            return result;
        }
        if (!client.u) {
            BillingLogger.log("BillingClient", "Current client doesn't support get billing config.");
            BillingResult notSupported = c.x;
            client.y(32, 13, notSupported);
            listener.a(notSupported, null);
            return result;
        }
        // A null result means the task was not scheduled, so the failure is reported right away
        // instead of through the timeout callback.
        if (BillingClientImpl.h(new BillingConfigTask(client, listener), 30000L, new TimeoutCallback(client, 2, listener),
                client.v(), client.l()) == null) {
            BillingResult failure = client.i();
            client.y(25, 13, failure);
            listener.a(failure, null);
        }

        return result;
    }

    /**
     * Starts from the value taken from productDetails.a(), if any. For "subs", the last offer's
     * token replaces it. A subscription without offers keeps the earlier value, which may be null.
     * An empty token fails the check and returns null.
     */
    private BillingFlowParams.ProductDetailsParams.Builder getProductDetailsBuilder(ProductDetails productDetails) {
        BillingFlowParams.ProductDetailsParams.Builder productDetailsParams = new BillingFlowParams.ProductDetailsParams.Builder();
        productDetailsParams.a = productDetails;

        if (productDetails.a() != null) {
            if (productDetails.a().d != null) {
                productDetailsParams.b = productDetails.a().d;
            }
        }

        if (productDetails.d.equals("subs")) {
            String offerToken = extractOfferTokenFromSubscription(productDetails);

            if (offerToken != null) {
                if (!TextUtils.isEmpty(offerToken)) {
                    productDetailsParams.b = offerToken;
                    return productDetailsParams;
                }
                ArgumentChecks.fail("offerToken can not be empty");
                return null;
            }
        }

        return productDetailsParams;
    }

    /**
     * Success needs code 0 and a config. On failure the previously cached country code is kept, so
     * the future completes with the last good value or null.
     */
    private void onCountryCodeFetched(CompletableFuture<String> result, BillingResult billingResult, BillingConfigResponse billingConfig) {
        errorReporter.log("BillingClientWrapper.fetchCountryCodeAsync() - Result code: " + billingResult.a +
                " (" + billingResult.b + ")");

        if (billingResult.a == 0 && billingConfig != null) {
            cachedCountryCode = billingConfig.countryCode;
            errorReporter.log("BillingClientWrapper.fetchCountryCodeAsync() - Successfully cached country code: " + cachedCountryCode);
        } else {
            errorReporter.log("BillingClientWrapper.fetchCountryCodeAsync() failed. Response: " + billingResult.a + " Msg: " + billingResult.b);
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

        builder.a = payload;
    }

    /**
     * A null token fails the argument check and nothing is sent to the client.
     */
    public void acknowledgePurchase(String purchaseToken, AcknowledgeListener listener) {
        if (purchaseToken != null) {
            AcknowledgeParams params = new AcknowledgeParams(0);
            params.purchaseToken = purchaseToken;
            billingClient.acknowledgePurchase(params, listener);
        } else {
            ArgumentChecks.fail("Purchase token must be set");
        }
    }

    /**
     * A null token fails the argument check and nothing is sent to the client.
     */
    public void consumePurchase(String purchaseToken, ConsumeResponseListener listener) {
        if (purchaseToken != null) {
            ConsumeParams params = new ConsumeParams();
            params.a = purchaseToken;
            billingClient.consumeAsync(params, listener);
        } else {
            ArgumentChecks.fail("Purchase token must be set");
        }
    }

    public void endConnection() {
        billingClient.endConnection();
        errorReporter.log("BillingClientWrapper.endConnection()");
    }

    /**
     * Reads the state while holding client.a's monitor, so it sees writes made under that same
     * lock.
     */
    public int getConnectionState() {
        BillingClientImpl client = (BillingClientImpl) billingClient;
        synchronized (client.a) {
            return client.b;
        }
    }


    public String getCountryCode() {
        return cachedCountryCode;
    }

    /**
     * Returns the code field of the resulting BillingResult. A disconnected client reports the
     * disconnected result before any feature lookup. Names not listed fall to the default branch
     * with an unsupported result.
     */
    public int isFeatureSupported(String feature) {
        BillingClientImpl client = (BillingClientImpl) billingClient;
        BillingResult result;
        if (!client.g()) {
            result = c.k;
            if (result.a != 0) {
                client.y(2, 5, result);
            } else {
                client.A(5);
            }
        } else {
            switch (feature) {
                case "subscriptionsUpdate":
                    result = client.k ? c.j : c.n;
                    client.s(10, 3, result);
                    break;
                case "aaa":
                    result = client.r ? c.j : c.p;
                    client.s(31, 6, result);
                    break;
                case "bbb":
                    result = client.p ? c.j : c.t;
                    client.s(30, 5, result);
                    break;
                case "ccc":
                    result = client.s ? c.j : c.q;
                    client.s(19, 8, result);
                    break;
                case "ddd":
                    result = client.q ? c.j : c.r;
                    client.s(21, 7, result);
                    break;
                case "eee":
                    result = client.s ? c.j : c.q;
                    client.s(61, 9, result);
                    break;
                case "fff":
                    result = client.t ? c.j : c.s;
                    client.s(20, 10, result);
                    break;
                case "ggg":
                    result = client.u ? c.j : c.x;
                    client.s(32, 11, result);
                    break;
                case "hhh":
                    result = client.u ? c.j : c.y;
                    client.s(33, 12, result);
                    break;
                case "iii":
                    result = client.w ? c.j : c.A;
                    client.s(60, 13, result);
                    break;
                case "jjj":
                    result = client.x ? c.j : c.B;
                    client.s(66, 14, result);
                    break;
                case "kkk":
                    result = client.y ? c.j : c.u;
                    client.s(103, 18, result);
                    break;
                case "lll":
                    result = client.z ? c.j : c.v;
                    client.s(116, 19, result);
                    break;
                case "priceChangeConfirmation":
                    result = client.n ? c.j : c.o;
                    client.s(35, 4, result);
                    break;
                case "subscriptions":
                    result = client.j ? c.j : c.m;
                    client.s(9, 2, result);
                    break;
                default:
                    BillingLogger.log("BillingClient", "Unsupported feature: ".concat(feature));
                    result = c.w;
                    client.s(34, 1, result);
                    break;
            }
        }
        return result.a;
    }

    /**
     * The session id, when given, goes into the account payload so that a later purchase query can
     * rebuild the session.
     */
    public BillingResult launchBillingFlow(Activity activity, ProductDetails productDetails, PaymentSession session) {
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = createProductDetailsParams(productDetails);

        BillingFlowParams.Builder flowParamsBuilder = new BillingFlowParams.Builder();

        BillingFlowParams.SubscriptionUpdateParams.Builder subParamsBuilder = new BillingFlowParams.SubscriptionUpdateParams.Builder();
        subParamsBuilder.c = 0;
        subParamsBuilder.b = true;
        flowParamsBuilder.c = subParamsBuilder;

        flowParamsBuilder.b = new ArrayList<>(productDetailsParamsList);

        setObfuscatedAccountIdWithCustomData(flowParamsBuilder, session);

        return billingClient.launchBillingFlow(activity, flowParamsBuilder.a());
    }

    /**
     * Every id needs a non-null value and a product type other than "first_party", and the first
     * failing id stops the whole query. An empty id list passes the loop and fails right after it.
     */
    public void queryProductDetailsAsync(List<String> productIds, String skuType, ProductDetailsResponseListener listener) {
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String str : productIds) {
            QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
            productBuilder.a = str;
            productBuilder.b = skuType;
            if ("first_party".equals(skuType)) {
                ArgumentChecks.fail("Serialized doc id must be provided for first party products.");
                return;
            }
            if (productBuilder.a == null) {
                ArgumentChecks.fail("Product id must be provided.");
                return;
            }
            if (productBuilder.b == null) {
                ArgumentChecks.fail("Product type must be provided.");
                return;
            }
            products.add(new QueryProductDetailsParams.Product(productBuilder));
        }
        QueryProductDetailsParams.Builder paramsBuilder = new QueryProductDetailsParams.Builder();
        if (products.isEmpty()) {
            ArgumentChecks.fail("Product list cannot be empty.");
            return;
        }
        // play pass subscriptions may be mixed with any other product type
        HashSet<String> productTypes = new HashSet<>();
        for (QueryProductDetailsParams.Product product : products) {
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        // For example, "inapp", "inapp", "play_pass_subs" leaves one type and passes, while
        // "inapp" with "subs" leaves two and fails.
        if (productTypes.size() > 1) {
            ArgumentChecks.fail("All products should be of the same product type.");
            return;
        }
        paramsBuilder.a = ImmutableList.t(products);
        if (paramsBuilder.a == null) {
            ArgumentChecks.fail("Product list must be set to a non empty list.");
            return;
        }
        QueryProductDetailsParams queryProductDetailsParams = new QueryProductDetailsParams(paramsBuilder);
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, listener);
    }

    /**
     * A null type fails the argument check with no callback. Every other failure calls back with
     * PurchaseLists.EMPTY and its error result, checking disconnection before an empty type.
     */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener callback) {
        if (skuType == null) {
            ArgumentChecks.fail("Product type must be set");
        } else {
            BillingClientImpl client = (BillingClientImpl) billingClient;
            if (!client.g()) {
                BillingResult serviceDisconnected = c.k;
                client.y(2, 9, serviceDisconnected);
                callback.onQueryPurchasesResponse(serviceDisconnected, PurchaseLists.EMPTY);
                return;
            }
            if (TextUtils.isEmpty(skuType)) {
                BillingLogger.log("BillingClient", "Please provide a valid product type.");
                BillingResult invalidProductType = c.f;
                client.y(50, 9, invalidProductType);
                callback.onQueryPurchasesResponse(invalidProductType, PurchaseLists.EMPTY);
                return;
            }
            if (BillingClientImpl.h(new QueryPurchasesCallable(client, skuType, callback), 30000L,
                    new QueryPurchasesTimeoutCallback(client, callback), client.v(), client.l()) == null) {
                BillingResult failure = client.i();
                client.y(25, 9, failure);
                callback.onQueryPurchasesResponse(failure, PurchaseLists.EMPTY);
            }
        }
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

        boolean hasOldSku =
                (!TextUtils.isEmpty(oldSku)
                        || !TextUtils.isEmpty(null));
        boolean hasExternalTxId = !TextUtils.isEmpty(null);
        if (hasOldSku && hasExternalTxId) {
            ArgumentChecks.fail(
                    "Please provide Old SKU purchase information(token/id) or original external"
                            + " transaction id, not both.");
            return null;
        } else if (!hasOldSku && !hasExternalTxId) {
            ArgumentChecks.fail(
                    "Old SKU purchase information(token/id) or original external transaction id"
                            + " must be provided.");
            return null;
        } else {
            BillingFlowParams.SubscriptionUpdateParams subovements =
                    new BillingFlowParams.SubscriptionUpdateParams();
            subovements.a = oldSku;
            subovements.b = 3;
            BillingFlowParams.Builder BillingFlowParamsBuilder =
                    new BillingFlowParams.Builder();

            BillingFlowParams.SubscriptionUpdateParams.Builder subParamsBuilder = new BillingFlowParams.SubscriptionUpdateParams.Builder();
            subParamsBuilder.c = 0;
            subParamsBuilder.b = true;
            BillingFlowParamsBuilder.c = subParamsBuilder;

            BillingFlowParamsBuilder.b = new ArrayList<>(productDetailsList);

            BillingFlowParams.SubscriptionUpdateParams.Builder builder = new BillingFlowParams.SubscriptionUpdateParams.Builder();
            builder.a = subovements.a;
            builder.c = subovements.b;
            // The builder assigned here is the one the flow uses; it carries oldSku and
            // subovements.b.
            BillingFlowParamsBuilder.c = builder;

            setObfuscatedAccountIdWithCustomData(BillingFlowParamsBuilder, null);

            BillingFlowParams params = BillingFlowParamsBuilder.a();
            return billingClient.launchBillingFlow(activity, params);
        }
    }
}
