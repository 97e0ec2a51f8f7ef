/*
 * Collects the user's owned purchases from the billing client in one or two asynchronous queries.
 * execute marks the request run and queries in-app purchases. Each response either fails the whole
 * request or appends its list. When subscriptions are included, a subscription query follows
 * before the combined list goes to the callbacks. The list and the current product type live on
 * the instance, so results build up across both responses of a single run.
 */
package com.soldelin.core.frontend.payment.provider.google.requests.implementation;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.soldelin.core.frontend.payment.ErrorReporting;
import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.enums.ErrorCodes;
import com.soldelin.core.frontend.payment.provider.google.ProviderDiagnosticsGoogle;
import com.soldelin.core.frontend.payment.provider.google.requests.BillingClientWrapper;
import com.soldelin.core.frontend.payment.provider.google.requests.abstraction.AbstractGoogleRequest;
import com.soldelin.core.frontend.payment.provider.google.requests.abstraction.callbacks.PendingPurchasesRequestCallbacks;
import com.soldelin.core.frontend.payment.provider.google.utils.ProviderGoogleUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Setter;
import unnamed.FirebaseTokenHandler;

@EqualsAndHashCode
public class PendingPurchasesRequest extends AbstractGoogleRequest implements PurchasesResponseListener {
	public PendingPurchasesRequest(BillingClientWrapper billingClientWrapper, PendingPurchasesRequestCallbacks callbacks) {
		this(billingClientWrapper, callbacks, null);
	}

	public PendingPurchasesRequest(BillingClientWrapper billingClientWrapper,
								   PendingPurchasesRequestCallbacks callbacks,
								   ProviderDiagnosticsGoogle diagnostics) {
		super(billingClientWrapper);
		this.callbacks = callbacks;
		this.diagnostics = diagnostics;
	}

	private void raiseSuccess(List<Purchase> pendingPurchases) {
		callbacks.pendingPurchaseRequestSuccess(pendingPurchases);
	}

	@Override
	public void execute() {
		if (isExecuted()) {
			abort(ErrorCodes.PaymentPendingPurchaseRequestInProgressError, "Pending purchase request is already in progress");
		} else {
			setExecuted();
			requestPendingPurchasesInternal("inapp");
		}
	}

	private void requestPendingPurchasesInternal(String productType) {
		this.productType = productType;
		billingClientWrapper.queryPurchasesAsync(productType, this);
	}

	@Override
	public void raiseFailed(PaymentError error) {
		callbacks.pendingPurchaseRequestFailed(error);
	}

	@Override
	public String getName() {
		return "PendingPurchaseRequest";
	}

	@Override
	public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
		final int responseCode = billingResult.getResponseCode();
		// 0: OK
		if (responseCode != 0) {
			// The two-argument constructor leaves diagnostics null, and a fixed text is then used.
			// The message is both logged to error reporting and appended to the error text.
			String message = diagnostics != null ? diagnostics.getErrorMessage(billingResult) : "<not-set-during-test>";
			PaymentError error = new PaymentError(ProviderGoogleUtils.getErrorCode(responseCode),
				FirebaseTokenHandler.concatStrings("Error requesting pending purchases.", message));
			ErrorReporting.getCurrent().log(message);
			raiseFailed(error);
		} else {
			logger.debug(productType + " pending purchases found: " + list.size());
			// Example: with subscriptions included, three in-app results are stored and the subs
			// query adds two more, so the callback gets a separate copy holding all five.
			pendingPurchases.addAll(list);
			// In-app purchases are queried first, subscriptions afterwards if requested.
			if (includeSubscriptions && productType.equals("inapp")) {
				requestPendingPurchasesInternal("subs");
			} else {
				raiseSuccess(new ArrayList<>(pendingPurchases));
			}
		}
	}

	/**
	 * Set this before execute. It is read only when the in-app response arrives, where it decides
	 * whether the subscription query follows.
	 */
	@Setter
	private boolean includeSubscriptions;
	private String productType;
	private final List<Purchase> pendingPurchases = new ArrayList<>();
	private final PendingPurchasesRequestCallbacks callbacks;
	private final ProviderDiagnosticsGoogle diagnostics;
}
