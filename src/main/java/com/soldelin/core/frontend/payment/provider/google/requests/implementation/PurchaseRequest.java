/*
 * Drives one purchase through the billing flow. The caller sets the purchase with an optional
 * subscription to replace, the product details and the activity, then calls execute, which
 * launches the flow and handles its immediate result. The final outcome arrives later through
 * onPurchaseUpdated, which matches returned purchases against the current one and reports success,
 * pending, cancellation or failure. Cancellation and failure clear the current purchase. After
 * that, OK updates are only logged, and failing updates are reported with a message noting the
 * missing purchase.
 */
package com.soldelin.core.frontend.payment.provider.google.requests.implementation;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.soldelin.core.frontend.payment.ErrorReporting;
import com.soldelin.core.frontend.payment.LocalLogger;
import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentProduct;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;
import com.soldelin.core.frontend.payment.data.ProviderReceipt;
import com.soldelin.core.frontend.payment.enums.ErrorCodes;
import com.soldelin.core.frontend.payment.provider.google.requests.BillingClientWrapper;
import com.soldelin.core.frontend.payment.provider.google.requests.abstraction.AbstractGoogleRequest;
import com.soldelin.core.frontend.payment.provider.google.requests.abstraction.callbacks.PurchaseRequestCallbacks;
import com.soldelin.core.frontend.payment.provider.google.utils.ProviderGoogleUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lombok.EqualsAndHashCode;
import unnamed.Strings;
import unnamed.Texts;
import unnamed.FirebaseTokenHandler;

@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class PurchaseRequest extends AbstractGoogleRequest {
	public PurchaseRequest(BillingClientWrapper billingClientWrapper, PurchaseRequestCallbacks callbacks) {
		super(billingClientWrapper);
		this.callbacks = callbacks;
	}

	/**
	 * Checks run in order: differing product ids, the new purchase being a subscription, the
	 * replaced product being a subscription, then billing client support for subscription updates.
	 * The first failing check's error is returned, and null means the replacement may proceed.
	 */
	private PaymentError getReplaceSubscriptionError(PaymentPurchase purchase, PaymentProduct activeSubscriptionToReplace) {
		if (purchase.product.getProductIdentifier()
			.equals(activeSubscriptionToReplace.getProductIdentifier())) {
			return new PaymentError(ErrorCodes.PaymentProductInvalidError,
				"The replacement product cannot have the same product id as from the product being purchased!");
		}

		if (!purchase.isSubscription()) {
			return new PaymentError(ErrorCodes.PaymentProductInvalidError,
				"The replacement product from the purchase is not a subscription product!");
		}

		if (!activeSubscriptionToReplace.isSubscription()) {
			return new PaymentError(ErrorCodes.PaymentProductInvalidError,
				"The product (id: " + activeSubscriptionToReplace.getProductIdentifier() + ") to be replaced is not a subscription product!");
		}

		// Any response code other than 0 (OK) means the feature is unavailable.
		if (billingClientWrapper.isFeatureSupported("subscriptionsUpdate") != 0) {
			return new PaymentError(ErrorCodes.PaymentProviderFeatureNotSupportedError, "The feature subscriptions update is not available.");
		}
		return null;
	}

	/**
	 * Handles the synchronous result of launching the flow. Code 0 reports nothing here, because
	 * the outcome comes through onPurchaseUpdated, while cancellation and other codes are reported
	 * at once. The check reads the field, which purchaseInternal has just set to the same
	 * purchase.
	 */
	private void handleDirectBillingResult(BillingResult billingResult, PaymentPurchase currentPurchase) {
		final int resultCode = billingResult.getResponseCode();
		logger.verbose("direct billing result: " + resultCode);
		if (this.currentPurchase != null) {
			// 1: user cancelled, 0: OK
			if (resultCode == 1) {
				raiseCancelled(currentPurchase);
			} else if (resultCode != 0) {
				raiseFailed(ProviderGoogleUtils.getErrorCode(resultCode), billingResult.getDebugMessage());
			}
		}
	}

	/**
	 * With a purchase in progress, code 1 reports cancellation. Code 5 reports a pending-purchase
	 * error and logs a non-fatal event. Any other code is mapped by the utility, and the message
	 * joins the debug text with the described response name.
	 */
	private void handleFailedPurchase(final int responseCode, final String billingResponseMsg) {
		if (currentPurchase != null) {
			String resolvedResponseName = BillingClientUtility.describeResponseCode(responseCode);
			// 1: user cancelled, 5: developer error
			if (responseCode == 1) {
				raiseCancelled(currentPurchase);
			} else if (responseCode == 5) {
				raiseFailed(ErrorCodes.PaymentProviderPendingPurchaseError,
					Texts.concat(billingResponseMsg, " Response code: ", resolvedResponseName));
				ErrorReporting.getCurrent()
					.logNonFatalEvent("Developer error: " + billingResponseMsg);
			} else {
				raiseFailed(ProviderGoogleUtils.getErrorCode(responseCode),
					Texts.concat(billingResponseMsg, " Response code: ", resolvedResponseName));
			}
		} else {
			// Without a current purchase the failure is still reported, so the callback hears of
			// it, with a null purchase argument.
			raiseFailed(ProviderGoogleUtils.getErrorCode(responseCode), FirebaseTokenHandler.concatStrings(
				"HandleFailedPurchase called with currentPurchase = null. Debug message: ", billingResponseMsg));
			logger.warning("onPurchasesUpdated - not ok but no current purchase " + responseCode);
		}
	}

	private void handlePendingPurchase(Purchase purchase) {
		logger.verbose("onPurchasesUpdated - purchase is still pending");
		// The receipt keeps the order id, token and signature, and ConsumeRequest reads a
		// receipt's token when finishing a purchase.
		currentPurchase.providerReceipt = new ProviderReceipt(purchase.getOrderId(), purchase.getPurchaseToken(), purchase.getSignature());
		// The current purchase is kept after a pending report, so a later update in the purchased
		// state can still resolve it.
		raisePending(currentPurchase, purchase);
	}

	private void handlePurchasedPurchase(Purchase purchase) {
		logger.verbose("onPurchasesUpdated - current purchase state: PURCHASED");
		currentPurchase.providerReceipt = new ProviderReceipt(purchase.getOrderId(), purchase.getPurchaseToken(), purchase.getSignature());
		currentPurchase.providerPurchaseData = purchase.getOriginalJson();
		raiseSuccess(currentPurchase);
	}

	/**
	 * Scans the returned purchases for one whose product list holds the current product id, and
	 * the first match decides the outcome and returns. Example: purchases for products a and b
	 * while c is current give the mismatch text "a,b," and a failure. With no current purchase
	 * every entry counts as a mismatch and nothing is reported.
	 */
	private void handleValidPurchases(List<Purchase> purchases) {
		logger.verbose("onPurchasesUpdated - purchase found amount: " + purchases.size());
		StringBuilder mismatch = new StringBuilder();
		for (Purchase purchase : purchases) {
			logger.verbose("onPurchasesUpdated - resolving purchase for: " + purchase.toString());
			if (currentPurchase != null && purchase.getProducts().contains(currentPurchase.getProductIdentifier())) {
				logger.verbose("onPurchasesUpdated - resolving the current purchase");
				// Purchase state 1: purchased, 2: pending
				if (purchase.getPurchaseState() == 1) {
					handlePurchasedPurchase(purchase);
				} else if (purchase.getPurchaseState() == 2) {
					handlePendingPurchase(purchase);
				} else {
					logger.verbose("onPurchasesUpdated - purchase failed");
					raiseFailed(new PaymentError(ErrorCodes.PaymentProviderItemNotOwnedError,
						"Purchase found but in wrong state: " + purchase.getPurchaseState()));
				}
				return;
			} else {
				logger.verbose("onPurchasesUpdated - mismatched purchase found");
				for (String id : purchase.getProducts()) {
					mismatch.append(id).append(",");
				}
			}
		}
		if (currentPurchase != null) {
			raiseFailed(new PaymentError(ErrorCodes.PaymentProductInvalidError,
				"The purchases being finalised (" + mismatch + ") don't match with the one started."));
		}
	}

	/**
	 * The field is set before launching because both the immediate result and later updates are
	 * matched against it.
	 */
	private void purchaseInternal(PaymentPurchase purchase, ProductDetails productDetails) {
		currentPurchase = purchase;
		logger.verbose("launching billing flow...");
		BillingResult result = billingClientWrapper.launchBillingFlow(mainActivity, productDetails, purchase.session);
		handleDirectBillingResult(result, purchase);
	}

	/**
	 * Clearing comes after the callback so the callback still sees the purchase. Later updates for
	 * it then count as unmatched.
	 */
	private void raiseCancelled(PaymentPurchase purchase) {
		callbacks.purchaseRequestCancelled(purchase);
		currentPurchase = null;
	}

	private void raiseFailed(ErrorCodes errorCode, String googleMessage) {
		raiseFailed(new PaymentError(errorCode, Strings.concat("Purchase failed. Google message: '", googleMessage, "'")));
	}

	private void raisePending(PaymentPurchase purchase, Purchase googlePurchase) {
		callbacks.purchaseRequestPending(purchase, googlePurchase);
	}

	private void raiseSuccess(PaymentPurchase purchase) {
		callbacks.purchaseRequestSuccess(purchase);
	}

	/**
	 * Reports the purchase current at failure time, which may be null, then clears it. Aborts from
	 * the base class also end here.
	 */
	@Override
	public void raiseFailed(PaymentError error) {
		callbacks.purchaseRequestFailed(error, currentPurchase);
		currentPurchase = null;
	}

	public void onPurchaseUpdated(BillingResult result, List<Purchase> purchases) {
		final int responseCode = result.getResponseCode();
		// 0: OK
		if (responseCode == 0) {
			// An OK result with no purchases only logs a non-fatal event and leaves the current
			// purchase open for a later update.
			if (purchases != null && !purchases.isEmpty()) {
				handleValidPurchases(purchases);
			} else {
				String invalidPurchaseMessage = "OnPurchaseUpdated called without Google Purchases";
				ErrorReporting.getCurrent().logNonFatalEvent(invalidPurchaseMessage);
			}
		} else {
			handleFailedPurchase(responseCode, result.getDebugMessage());
		}
	}

	@Override
	public void execute() {
		// A repeat call aborts. A missing purchase or missing details fails without marking
		// execution, so the request can be set up and run again.
		if (isExecuted()) {
			abort(ErrorCodes.PaymentPurchaseAlreadyInProgressError, "Purchase request is already in progress");
		} else if (currentPurchase == null || productDetails == null) {
			raiseFailed(new PaymentError(ErrorCodes.PaymentConfigurationInvalidError,
				"Purchase:" + currentPurchase + " or productDetails" + productDetails + "missing."));
		} else {
			setExecuted();
			// A purchase that would replace an active subscription is not launched.
			if (activeSubscription == null) {
				purchaseInternal(currentPurchase, productDetails);
			}
		}
	}

	@Override
	public String getName() {
		return "PurchaseRequest";
	}

	private void replaceSubscriptionInternal(PaymentPurchase newSubscription,
											 PaymentProduct oldSubscription,
											 List<PurchaseHistoryRecord> purchases,
											 ProductDetails productDetails) {
		Iterator<PurchaseHistoryRecord> iterator = purchases.iterator();
		if (iterator.hasNext()) {
			// Any history entry ends here with a NullPointerException.
			iterator.next().getClass();
			new ArrayList<>();
			throw null;
		}
		raiseFailed(new PaymentError(ErrorCodes.PaymentProductNotCachedError,
			"Subscription to be replaced not found in history. Wanted: " + oldSubscription.getProductIdentifier()));
	}

	private static final LocalLogger logger = new LocalLogger("PurchaseHandler");
	private final PurchaseRequestCallbacks callbacks;
	/**
	 * Passed to launchBillingFlow. It must be set through setMainActivity before execute, which
	 * does not check it.
	 */
	private Activity mainActivity;
	/**
	 * Equality and hash code use only the current purchase and the subscription to replace, so two
	 * requests set up with the same pair compare equal.
	 */
	@EqualsAndHashCode.Include
	private PaymentPurchase currentPurchase;
	@EqualsAndHashCode.Include
	private PaymentProduct activeSubscription;
	private ProductDetails productDetails;

	public void setupPurchase(PaymentPurchase purchase, PaymentProduct activeSubscription) {
		this.currentPurchase = purchase;
		this.activeSubscription = activeSubscription;
	}

	public void setupProductDetails(final ProductDetails productDetails) {
		this.productDetails = productDetails;
	}

	public void setMainActivity(final Activity mainActivity) {
		this.mainActivity = mainActivity;
	}
}
