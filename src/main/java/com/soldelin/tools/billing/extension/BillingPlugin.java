/*
 * Callback interface through which billing code reports whether billing is supported, purchase
 * state changes and errors, and obtains an Android Context.
 */
package com.soldelin.tools.billing.extension;

import android.content.Context;

import com.soldelin.tools.billing.Consts;

public interface BillingPlugin {
	void onBillingSupported(boolean supported);

	void purchaseStateChanged(Consts.PurchaseState purchaseState, String store, String orderId, long purchaseTime, String developerPayload, String productId, String signedData);

	void onError(String message);

	Context getContext();
}
