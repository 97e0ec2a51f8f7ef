/*
 * Receives a binder callback that carries one int and uses it to complete a pending future. Only
 * transaction code 1 is handled, and its parcel must contain nothing after that int.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class BillingOverrideCallbackStub extends BinderStub {
    public final FutureCompleter callback;

    public BillingOverrideCallbackStub(FutureCompleter completer) {
        super("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback");
        this.callback = completer;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            // Returning false tells the binder framework that this stub did not handle the code.
            return false;
        }
        int readInt = data.readInt();
        int i = ParcelHelper.FLAGS;
        int dataAvail = data.dataAvail();
        // Any bytes left after the int make the whole call fail rather than being ignored.
        if (dataAvail > 0) {
            throw new BadParcelableException(MessageBuilder2.concat(dataAvail, "Parcel data not fully consumed, unread size: "));
        }
        Integer value = readInt;
        FutureCompleter completer = this.callback;
        completer.attemptedSetting = true;
        FutureWrapper future = completer.future;
        if (future != null) {
            SettableResult delegate = future.delegate;
            // The result is set and the references are cleared only when casValue returns true. If
            // it returns false, the completer still records that setting was attempted.
            if (ResultBase.ATOMIC_HELPER.casValue(delegate, null, value)) {
                ResultBase.complete(delegate);
                completer.tag = null;
                completer.future = null;
                completer.cancellationFuture = null;
            }
        }
        return true;
    }
}
