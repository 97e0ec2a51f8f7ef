/*
 * Builds one request object per Play billing operation, choosing the implementation from the
 * request type and giving each the billing client wrapper passed at call time plus the shared
 * callback handler. Only the pending-purchases request also gets the diagnostics object, and only
 * the products request gets the store package version. Callers cast the returned GoogleRequest to
 * the concrete class matching the type they passed.
 */
package com.soldelin.core.frontend.payment.provider.google.requests;

import com.soldelin.core.frontend.payment.provider.google.ProviderDiagnosticsGoogle;
import com.soldelin.core.frontend.payment.provider.google.requests.abstraction.GoogleRequest;
import com.soldelin.core.frontend.payment.provider.google.requests.implementation.ConsumeRequest;
import com.soldelin.core.frontend.payment.provider.google.requests.implementation.PendingPurchasesRequest;
import com.soldelin.core.frontend.payment.provider.google.requests.implementation.PurchaseRequest;
import com.soldelin.core.frontend.payment.provider.google.requests.implementation.RequestProductsRequest;

public class GoogleRequestFactory {
    private final GoogleRequestHandler googleRequestCallbacks;
    private final String storePackageVersion;
    private final ProviderDiagnosticsGoogle diagnostics;

    public GoogleRequestFactory(GoogleRequestHandler googleRequestCallbacks, String storePackageVersion, ProviderDiagnosticsGoogle diagnostics) {
        this.googleRequestCallbacks = googleRequestCallbacks;
        this.storePackageVersion = storePackageVersion;
        this.diagnostics = diagnostics;
    }

    public GoogleRequest create(GoogleRequestType type, BillingClientWrapper billingClientWrapper) {
        switch (type) {
            case PURCHASE:
                return new PurchaseRequest(billingClientWrapper, googleRequestCallbacks);
            case CONSUME:
                return new ConsumeRequest(billingClientWrapper, googleRequestCallbacks);
            case GET_PENDING:
                return new PendingPurchasesRequest(billingClientWrapper, googleRequestCallbacks, diagnostics);
            case GET_PRODUCTS:
                return new RequestProductsRequest(billingClientWrapper, googleRequestCallbacks, storePackageVersion);
        }

        // Reached only if a constant of GoogleRequestType has no case above; a null type fails
        // earlier, at the switch, with a NullPointerException.
        throw new IllegalArgumentException(type.toString());
    }

    /**
     * Enumeration of all request types when communicating with play store
     */
    public enum GoogleRequestType {
        PURCHASE,
        CONSUME,
        GET_PRODUCTS,
        GET_PENDING,
    }
}
