/*
 * Finishes one purchase with the billing client. execute checks the one-shot flag and the
 * purchase's receipt, then acknowledges a subscription or consumes any other purchase by its
 * receipt token. Both billing listeners feed one response handler, which reports success or a
 * mapped error to the consume callbacks. The purchase must be set through the generated setter
 * before execute, and every failure report carries that purchase, which may be null.
 */
package com.soldelin.core.frontend.payment.provider.google.requests.implementation;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;
import com.soldelin.core.frontend.payment.enums.ErrorCodes;
import com.soldelin.core.frontend.payment.provider.google.requests.BillingClientWrapper;
import com.soldelin.core.frontend.payment.provider.google.requests.abstraction.AbstractGoogleRequest;
import com.soldelin.core.frontend.payment.provider.google.requests.abstraction.callbacks.ConsumeRequestCallbacks;
import com.soldelin.core.frontend.payment.provider.google.utils.ProviderGoogleUtils;

import java.util.Locale;

import lombok.EqualsAndHashCode;
import lombok.Setter;

@EqualsAndHashCode
public class ConsumeRequest extends AbstractGoogleRequest implements ConsumeResponseListener, AcknowledgePurchaseResponseListener {
	public ConsumeRequest(BillingClientWrapper billingClientWrapper, ConsumeRequestCallbacks callbacks) {
		super(billingClientWrapper);
		this.callbacks = callbacks;
	}

	private void acknowledgePurchase(String purchaseToken) {
		billingClientWrapper.acknowledgePurchase(purchaseToken, this);
	}

	private void consumePurchase(String purchaseToken) {
		billingClientWrapper.consumePurchase(purchaseToken, this);
	}

	/**
	 * Acknowledge and consume responses are handled the same way. A response that arrives with no
	 * purchase set is reported as an invalid product.
	 */
	private void handleConsumeResponse(BillingResult billingResult) {
		if (currentConsume == null) {
			String warnMsg = "Unexpected consume response as purchase is null.";
			logger.warning(warnMsg);
			raiseFailed(new PaymentError(ErrorCodes.PaymentProductInvalidError, "unexpected consume response as purchase is null."));
			return;
		}

		final int responseCode = billingResult.getResponseCode();
		// 0: OK
		if (responseCode == 0) {
			raiseSuccess(currentConsume);
		} else {
			// The utility maps a non-zero code to an error code. The message carries the debug
			// text, the product id and the raw code, and uses an English locale so number
			// formatting does not depend on the device.
			raiseFailed(new PaymentError(ProviderGoogleUtils.getErrorCode(responseCode), String.format(Locale.ENGLISH,
				"Failed consume purchase: %s. %nProduct ID: %s %nResponse code: %d ", billingResult.getDebugMessage(),
				currentConsume.getProductIdentifier(), responseCode)));
		}
	}

	private void raiseSuccess(final PaymentPurchase currentConsume) {
		callbacks.consumeRequestSuccess(currentConsume);
	}

	@Override
	public void execute() {
		// A repeat call aborts before the purchase is inspected. A missing purchase or receipt
		// fails without marking the request executed, so execute can run again once a valid
		// purchase is set.
		if (isExecuted()) {
			abort(ErrorCodes.PaymentConsumeAlreadyInProgressError, "Consume request is already in progress");
			return;
		} else if (currentConsume == null || currentConsume.providerReceipt == null) {
			raiseFailed(new PaymentError(ErrorCodes.PaymentProviderDeveloperError, "Purchase to consume is empty or does not have a receipt!"));
			return;
		}
		setExecuted();
		String token = currentConsume.providerReceipt.token;
		if (currentConsume.isSubscription()) {
			acknowledgePurchase(token);
		} else {
			consumePurchase(token);
		}
	}

	@Override
	public void onConsumeResponse(BillingResult billingResult, String s) {
		handleConsumeResponse(billingResult);
	}

	@Override
	public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
		handleConsumeResponse(billingResult);
	}

	@Override
	public void raiseFailed(PaymentError error) {
		callbacks.consumeRequestFailed(error, currentConsume);
	}

	@Override
	public String getName() {
		return "ConsumeRequest";
	}

	@Setter
	private PaymentPurchase currentConsume;

	private final ConsumeRequestCallbacks callbacks;
}
