/*
 * Bridges an ActionScript app to a Billing object as an AIR native extension context. getFunctions
 * exposes eight named functions; setupExtension must run first, since it stores the activity and
 * creates the shared billing object the others use. Results come back asynchronously: the product
 * list is fetched on a background task and parked in a field, and purchase callbacks are queued
 * per state. Each result is followed by a status event telling ActionScript to fetch it with the
 * matching getter. Errors are logged and forwarded as status events whose code is the message and
 * whose level is error.
 */
package com.soldelin.ane;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREReadOnlyException;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.soldelin.tools.billing.Billing;
import com.soldelin.tools.billing.Consts;
import com.soldelin.tools.billing.Product;
import com.soldelin.tools.billing.extension.BillingPlugin;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentExtensionContext extends FREContext implements
		BillingPlugin {

	private static String TAG = "innoPaymentExtensionContext";

	private boolean initialized = false;
	private Context context;
	private Billing billing = null;
	/**
	 * FIFO queues filled by purchaseStateChanged and drained one entry per call by the matching
	 * get*Order function.
	 */
	private LinkedList<PurchaseStateChange> purchasedOrders = new LinkedList<PurchaseStateChange>();
	private LinkedList<PurchaseStateChange> canceledOrders = new LinkedList<PurchaseStateChange>();
	private LinkedList<PurchaseStateChange> refundedOrders = new LinkedList<PurchaseStateChange>();
	/**
	 * Set by the background product fetch, null when that fetch failed, and cleared when
	 * getProductList hands it out.
	 */
	private Product[] productList;

	public PaymentExtensionContext() {

	}

	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// Keys are the names ActionScript passes when calling into the extension; a fresh map is
		// built on every request.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

		functionMap.put("setupExtension", new SetupExtensionFunction());
		functionMap.put("checkPaymentSupported",
				new CheckPaymentSupportedFunction());
		functionMap.put("requestProductList", new RequestProductListFunction());
		functionMap.put("getProductList", new GetProductListFunction());
		functionMap.put("requestPurchase", new RequestPurchaseFunction());
		functionMap
				.put("getPurchasedOrder", new GetPurchasedOrderFunction());
		functionMap
				.put("getCanceledOrder", new GetCanceledOrderFunction());
		functionMap
				.put("getRefundedOrder", new GetRefundedOrderFunction());

		return functionMap;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void onBillingSupported(boolean supported) {
		if (supported)
			dispatchStatusEventAsync("PURCHASE_ENABLED", "");
		else
			dispatchStatusEventAsync("PURCHASE_DISABLED", "");
	}

	@Override
	public void onError(final String error) {
		Log.e(TAG, error);
		// The message itself becomes the event code, with level error, so listeners tell errors
		// apart from the fixed codes by level.
		dispatchStatusEventAsync(error, "error");
	}

	@Override
	public void purchaseStateChanged(final Consts.PurchaseState purchaseState,
			final String productId, final String packageName,
			final long purchaseTime, final String orderId,
			final String notifyId, final String developerPayload) {
		try {
			PurchaseStateChange pSC = new PurchaseStateChange(purchaseState,
					productId, packageName, purchaseTime, orderId, notifyId,
					developerPayload);
			// Each handled state queues the order before dispatching its event, so the entry is in
			// place when ActionScript reacts; any other state is dropped.
			switch (purchaseState) {
			case PURCHASED: {
				purchasedOrders.add(pSC);
				dispatchStatusEventAsync("PURCHASED_ORDER_AVAILABLE", "");
				break;
			}
			case CANCELED: {
				canceledOrders.add(pSC);
				dispatchStatusEventAsync("CANCELED_ORDER_AVAILABLE", "");
				break;
			}
			case REFUNDED: {
				refundedOrders.add(pSC);
				dispatchStatusEventAsync("REFUNDED_ORDER_AVAILABLE", "");
				break;
			}
			default:
				break;
			}
		} catch (IllegalStateException e) {
			onError(e.toString());
		}
	}

	private class CheckPaymentSupportedFunction implements FREFunction {
		@Override
		public FREObject call(FREContext arg0, FREObject[] arg1) {
			// initialized is set only when setupExtension creates billing, so this guard covers
			// the case where billing is still null.
			if (initialized) {
				// The return value only reports whether the request was issued; a support answer
				// reaches onBillingSupported, which dispatches PURCHASE_ENABLED or
				// PURCHASE_DISABLED.
				boolean success = billing.checkBillingSupported();
				if (!success) {
					onError("Could not request BillingSupported check");
				}
			} else {
				onError("PaymentExtensionContext not initialized yet!");
			}
			return null;
		}

	}

	private class GetProductListFunction implements FREFunction {
		@Override
		public FREObject call(FREContext arg0, FREObject[] arg1) {
			FREObject result = null;
			Product[] productList = PaymentExtensionContext.this.productList;

			// The field is cleared before use so each fetched list is handed out once; call this
			// once per PRODUCT_LIST_AVAILABLE event, and only after one that carried a non-null
			// list.
			PaymentExtensionContext.this.productList = null;
			try {
				// Builds a fixed-length array of ActionScript Product objects, one per entry; e.g.
				// three products fill indexes 0 to 2.
				result = FREArray.newArray(
						"com.soldelin.payment.Product", productList.length,
						true);
				for (int i = 0; i < productList.length; i++) {
					Product product = productList[i];
					FREObject productObject = FREObject
							.newObject("com.soldelin.payment.Product",
									null);
					productObject.setProperty("productIdentifier",
							FREObject.newObject(product.getProductId()));
					productObject.setProperty("pricePointId", FREObject
							.newObject(product.getPricePointId()));
					productObject.setProperty("productAmount", FREObject
							.newObject(product.getProductAmount()));
					productObject.setProperty("bonusAmount", FREObject
							.newObject(product.getBonusAmount()));
					productObject.setProperty("countryCode",
							FREObject.newObject(product.getCountryCode()));
					productObject.setProperty("currencyAmount", FREObject
							.newObject(product.getCurrencyAmount()));
					productObject.setProperty("currencyCode",
							FREObject.newObject(product.getCurrencyCode()));
					((FREArray) result).setObjectAt((long) i, productObject);
				}
			} catch (FREWrongThreadException e) {
				// A failure mid-loop is reported and the partly filled array is still returned; a
				// failure while creating the array returns null.
				onError(e.toString());
			} catch (IllegalStateException e) {
				onError(e.toString());
			} catch (FREASErrorException e) {
				onError(e.toString());
			} catch (FRENoSuchNameException e) {
				onError(e.toString());
			} catch (FRETypeMismatchException e) {
				onError(e.toString());
			} catch (FREInvalidObjectException e) {
				onError(e.toString());
			} catch (FREReadOnlyException e) {
				onError(e.toString());
			}

			return result;
		}
	}

	private class RequestProductListFunction implements FREFunction {

		private class RequestProductListTask extends
				AsyncTask<Void, Void, Product[]> {

			/**
			 * Runs off the main thread because getProductListArray can do I/O; on IOException or
			 * JSONException the error is reported and null is returned.
			 */
			protected Product[] doInBackground(Void... v) {
				Product[] productList = null;
				try {
					productList = billing.getProductListArray();
				} catch (IOException e) {
					onError(e.toString());
				} catch (JSONException e) {
					onError(e.toString());
				}
				return productList;
			}

			/**
			 * Runs on the UI thread; stores the result, null included, and always fires
			 * PRODUCT_LIST_AVAILABLE.
			 */
			protected void onPostExecute(Product[] result) {
				PaymentExtensionContext.this.productList = result;
				dispatchStatusEventAsync("PRODUCT_LIST_AVAILABLE", "");
			}
		}

		@Override
		public FREObject call(FREContext arg0, FREObject[] arg1) {
			// Returns at once; the list arrives later through PRODUCT_LIST_AVAILABLE.
			new RequestProductListTask().execute();
			return null;
		}

	}

	private class RequestPurchaseFunction implements FREFunction {

		@Override
		public FREObject call(FREContext arg0, FREObject[] arg1) {
			try {
				// Expects the product id as the first argument, and a billing object already
				// created by setupExtension.
				String productId = arg1[0].getAsString();
				billing.requestPurchase(productId);
			} catch (IOException e) {
				onError(e.toString());
			} catch (JSONException e) {
				onError(e.toString());
			} catch (FRETypeMismatchException e) {
				// Argument conversion failures are prefixed so they can be told apart from billing
				// errors.
				onError("RequestPurchaseFunction Invalid Arguments: " + e);
			} catch (FREInvalidObjectException e) {
				onError("RequestPurchaseFunction Invalid Arguments: " + e);
			} catch (FREWrongThreadException e) {
				onError("RequestPurchaseFunction Invalid Arguments: " + e);
			}

			return null;
		}

	}

	private class GetRefundedOrderFunction implements FREFunction {

		@Override
		public FREObject call(FREContext arg0, FREObject[] arg1) {

            // remove takes the oldest queued order and throws NoSuchElementException on an empty
            // queue, so call this once per REFUNDED_ORDER_AVAILABLE event.
            PurchaseStateChange refundedOrder = PaymentExtensionContext.this.refundedOrders.remove();
            return refundedOrder.toFREObject();
		}
	}

	private class GetPurchasedOrderFunction implements FREFunction {


		@Override
		public FREObject call(FREContext arg0, FREObject[] arg1) {

            // Follows the same FIFO rule as the refunded queue, paired with
            // PURCHASED_ORDER_AVAILABLE.
            PurchaseStateChange purchasedOrder = PaymentExtensionContext.this.purchasedOrders.remove();
            return purchasedOrder.toFREObject();
		}
	}

	private class GetCanceledOrderFunction implements FREFunction {


		@Override
		public FREObject call(FREContext arg0, FREObject[] arg1) {

            // Paired with CANCELED_ORDER_AVAILABLE, one order per event.
            PurchaseStateChange canceledOrder = PaymentExtensionContext.this.canceledOrders.remove();
            return canceledOrder.toFREObject();
		}
	}

	private class SetupExtensionFunction implements FREFunction {
        @Override
        public FREObject call(FREContext context, FREObject[] args) {
            try {
                // Arguments in order: game as a string, player id as an int, market as a string.
                String game = args[0].getAsString();
                int playerId = args[1].getAsInt();
                String market = args[2].getAsString();

                // Stores the AIR activity, which getContext returns and a newly created Billing
                // receives.
                PaymentExtensionContext.this.context = context.getActivity();
                // A repeat call updates game, market and player id on the existing billing instead
                // of creating a new one.
                if (billing != null) {
                    billing.setGame(game);
                    billing.setMarket(market);
                    billing.setPlayerId(playerId);
                } else {
                    billing = new Billing(game, market, playerId,
                            PaymentExtensionContext.this.context,
                            PaymentExtensionContext.this);
                    initialized = true;
                }
                // Returns true on success and null when an argument has the wrong type or is
                // invalid.
                return FREObject.newObject(true);
            } catch (FRETypeMismatchException e) {
                onError("SetupExtensionFunction Invalid Arguments: " + e);
            } catch (FREInvalidObjectException e) {
                onError("SetupExtensionFunction Invalid Arguments: " + e);
            } catch (FREWrongThreadException e) {
                onError("SetupExtensionFunction Invalid Arguments: " + e);
            }

            return null;
        }
    }

	/**
	 * Snapshot of one purchase callback, kept in a queue until ActionScript asks for it.
	 */
	private class PurchaseStateChange {
		public Consts.PurchaseState purchaseState;
		public String productId;
		public String packageName;
		public long purchaseTime;
		public String orderId;
		public String notifyId;
		public String developerPayload;

		public PurchaseStateChange(final Consts.PurchaseState purchaseState,
				final String productId, final String packageName,
				final long purchaseTime, final String orderId,
				final String notifyId, final String developerPayload) {
			this.purchaseState = purchaseState;
			this.productId = productId;
			this.packageName = packageName;
			this.purchaseTime = purchaseTime;
			this.orderId = orderId;
			this.notifyId = notifyId;
			this.developerPayload = developerPayload;
		}

		public FREObject toFREObject() {
			FREObject result = null;

			try {
				// developerPayload must be a JSON object holding amount, currencyAmount, playerId
				// and bonus as ints and currencyCode, market, sessionId, game and country as
				// strings.
				JSONObject jObject = new JSONObject(developerPayload);
				// result exists from here on, so a missing key after this point returns a partly
				// filled object, while a payload that fails to parse returns null.
				result = FREObject.newObject("com.soldelin.payment.PaymentPayload", null);

				result.setProperty("amount", FREObject
						.newObject(jObject.getInt("amount")));
				result.setProperty("currencyCode", FREObject
						.newObject(jObject.getString("currencyCode")));
				result.setProperty("market",
						FREObject.newObject(jObject.getString("market")));
				result.setProperty("sessionId",
						FREObject.newObject(jObject.getString("sessionId")));
				result.setProperty("currencyAmount", FREObject
						.newObject(jObject.getInt("currencyAmount")));
				result.setProperty("playerId",
						FREObject.newObject(jObject.getInt("playerId")));
				result.setProperty("bonus",
						FREObject.newObject(jObject.getInt("bonus")));
				result.setProperty("game",
						FREObject.newObject(jObject.getString("game")));
				result.setProperty("country",
						FREObject.newObject(jObject.getString("country")));
				result.setProperty("productId",
						FREObject.newObject(productId));
				result.setProperty("packageName",
						FREObject.newObject(packageName));
				// The long time is passed as its decimal string, e.g. 123456789012 becomes
				// "123456789012", keeping every digit.
				result.setProperty("purchaseTime",
						FREObject.newObject(String.valueOf(purchaseTime)));
				result.setProperty("orderId", FREObject.newObject(orderId));
				result.setProperty("notifyId", FREObject.newObject(notifyId));

			} catch (JSONException e) {
				onError(e.toString());
			} catch (IllegalStateException e) {
				onError(e.toString());
			} catch (FRETypeMismatchException e) {
				onError(e.toString());
			} catch (FREInvalidObjectException e) {
				onError(e.toString());
			} catch (FREASErrorException e) {
				onError(e.toString());
			} catch (FRENoSuchNameException e) {
				onError(e.toString());
			} catch (FREWrongThreadException e) {
				onError(e.toString());
			} catch (FREReadOnlyException e) {
				onError(e.toString());
			}

			return result;
		}
	}
}
