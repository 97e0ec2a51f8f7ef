/*
 * Base for billing requests: holds the billing client wrapper, a one-way executed flag and a
 * logger. Every abort is routed to the subclass's raiseFailed, so each request reports failures
 * through its own callbacks.
 */
package com.soldelin.core.frontend.payment.provider.google.requests.abstraction;

import com.soldelin.core.frontend.payment.LocalLogger;
import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.enums.ErrorCodes;
import com.soldelin.core.frontend.payment.provider.google.requests.BillingClientWrapper;

public abstract class AbstractGoogleRequest implements GoogleRequest {
	public AbstractGoogleRequest(BillingClientWrapper billingClientWrapper) {
		this.billingClientWrapper = billingClientWrapper;
	}

	public void abort(ErrorCodes errorCode, String message) {
		abort(new PaymentError(errorCode, message));
	}

	@Override
	public boolean isExecuted() {
		return executed;
	}

	@Override
	public void setBillingClientWrapper(final BillingClientWrapper billingClientWrapper) {
		this.billingClientWrapper = billingClientWrapper;
	}

	/**
	 * Nothing here clears the flag, so subclasses that check isExecuted treat any later execute on
	 * the same instance as already in progress.
	 */
	public void setExecuted() {
		this.executed = true;
	}

	@Override
	public void abort(PaymentError error) {
		raiseFailed(error);
	}

	public abstract void raiseFailed(PaymentError error);

	protected final LocalLogger logger = new LocalLogger("ProviderGoogle");
	protected boolean executed;
	protected BillingClientWrapper billingClientWrapper;
}
