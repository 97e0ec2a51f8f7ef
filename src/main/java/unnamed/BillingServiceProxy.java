/*
 * Binder proxy for a billing service. Each call marshals its arguments into a parcel from
 * obtainData, sends it with a fixed transaction code through transactAndReply, then reads an int
 * or a typed Bundle from the reply and recycles the reply. Bundle arguments are written after a
 * leading 1, the standard marker that a non-null parcelable follows. acknowledgePurchase works
 * differently: it transacts on remote itself, sends a callback binder instead of reading a result,
 * and recycles both parcels in a finally block.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class BillingServiceProxy extends BinderProxyBase implements BillingService {
    public BillingServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final int consumeItem(int i, String str, String str2, Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(i);
        data.writeString(str);
        data.writeString(str2);
        int version = ParcelCodec.version;
        // The 1 announces that a Bundle follows; bundle must be non-null, because writeToParcel is
        // called on it directly.
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        Parcel reply = transactAndReply(data, 10);
        // The reply holds one int, which must be read before the reply is recycled.
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final Bundle getSkuDetails(String str, String str2, String str3) throws RemoteException {
        Parcel data = obtainData();
        // A fixed 3 fills the leading int slot that most other calls take from a parameter.
        data.writeInt(3);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        // A null string fills the last string slot, so the parcel carries four strings even though
        // only three are passed in.
        data.writeString(null);
        Parcel reply = transactAndReply(data, 3);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        // ParcelCodec.readTypedObject decodes the reply's Bundle, and the result is cast to
        // Bundle.
        Bundle bundle = (Bundle) ParcelCodec.readTypedObject(reply);
        reply.recycle();
        return bundle;
    }

    @Override
    public final Bundle getBuyIntentExtra(int i, String str, String str2, String str3, Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(i);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        int version = ParcelCodec.version;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        Parcel reply = transactAndReply(data, 11);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle2 = (Bundle) ParcelCodec.readTypedObject(reply);
        reply.recycle();
        return bundle2;
    }

    @Override
    public final Bundle getPurchaseHistory(String str, String str2, Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        // A fixed 9 fills the leading int slot here and in getPurchaseHistoryExtra.
        data.writeInt(9);
        data.writeString(str);
        data.writeString(str2);
        int version = ParcelCodec.version;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        // getPurchaseHistoryExtra sends the same payload, and only the transaction code differs:
        // 902 instead of 12.
        Parcel reply = transactAndReply(data, 12);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle2 = (Bundle) ParcelCodec.readTypedObject(reply);
        reply.recycle();
        return bundle2;
    }

    @Override
    public final Bundle getBuyIntent(int i, String str, String str2, String str3, Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(i);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        // A null string is written before the Bundle marker, as in getSkuDetails.
        data.writeString(null);
        int version = ParcelCodec.version;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        Parcel reply = transactAndReply(data, 8);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle2 = (Bundle) ParcelCodec.readTypedObject(reply);
        reply.recycle();
        return bundle2;
    }

    @Override
    public final Bundle getBuyIntentToReplaceSkus(int i, String str, String str2, Bundle bundle, Bundle bundle2) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(i);
        data.writeString(str);
        data.writeString(str2);
        int version = ParcelCodec.version;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        // The second Bundle gets its own 1 marker and follows the first in argument order; both
        // Bundles must be non-null.
        data.writeInt(1);
        bundle2.writeToParcel(data, 0);
        Parcel reply = transactAndReply(data, 901);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle3 = (Bundle) ParcelCodec.readTypedObject(reply);
        reply.recycle();
        return bundle3;
    }

    @Override
    public final Bundle getPurchaseHistoryExtra(String str, String str2, Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(9);
        data.writeString(str);
        data.writeString(str2);
        int version = ParcelCodec.version;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        Parcel reply = transactAndReply(data, 902);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle2 = (Bundle) ParcelCodec.readTypedObject(reply);
        reply.recycle();
        return bundle2;
    }

    @Override
    public final int isBillingSupported(int i, String str, String str2) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(i);
        data.writeString(str);
        data.writeString(str2);
        Parcel reply = transactAndReply(data, 1);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final Bundle getBuyIntentByType(String str, String str2, String str3) throws RemoteException {
        Parcel data = obtainData();
        // The payload matches getSkuDetails without the trailing null string, and the transaction
        // code is 4 instead of 3.
        data.writeInt(3);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        Parcel reply = transactAndReply(data, 4);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle = (Bundle) ParcelCodec.readTypedObject(reply);
        reply.recycle();
        return bundle;
    }

    @Override
    public final int getApiVersion(String str, String str2) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(3);
        data.writeString(str);
        data.writeString(str2);
        Parcel reply = transactAndReply(data, 5);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final void acknowledgePurchase(String str, Bundle bundle, com.android.billingclient.api.b callback) throws RemoteException {
        Parcel data = obtainData();
        // A fixed 18 fills the leading int slot.
        data.writeInt(18);
        data.writeString(str);
        int version = ParcelCodec.version;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        // The callback goes over as a binder, so the outcome reaches it rather than a return
        // value.
        data.writeStrongBinder(callback);
        // This call obtains its own reply and passes flags 0 to transact, so the call blocks until
        // the remote side replies.
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(1301, data, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
