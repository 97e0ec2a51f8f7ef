/*
 * Declares the binder calls a client makes to a billing service. They check support and the API
 * version, fetch item details and purchase history, obtain buy intents, and consume or acknowledge
 * purchases. Every call can throw RemoteException when the cross-process call fails.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BillingService extends IInterface {
    int consumeItem(int apiVersion, String packageName, String token, Bundle extras) throws RemoteException;

    void acknowledgePurchase(String packageName, Bundle extras, com.android.billingclient.api.b callback) throws RemoteException;

    int getApiVersion(String packageName, String type) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extras) throws RemoteException;

    Bundle getBuyIntentByType(String packageName, String sku, String type) throws RemoteException;

    Bundle getBuyIntentExtra(int apiVersion, String packageName, String sku, String type, Bundle extras) throws RemoteException;

    /**
     * Takes the SKUs to replace as a Bundle, unlike the single sku string that the other
     * buy-intent calls take.
     */
    Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, String type, Bundle skus, Bundle extras) throws RemoteException;

    Bundle getPurchaseHistory(String packageName, String type, Bundle extras) throws RemoteException;

    Bundle getPurchaseHistoryExtra(String packageName, String type, Bundle extras) throws RemoteException;

    Bundle getSkuDetails(String packageName, String type, String sku) throws RemoteException;

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;
}
