/*
 * Receives Binder callbacks and, in the mode set by the no-argument constructor, turns transaction
 * 1 into the result or failure of a pending task. The mode field fixes the dispatch at
 * construction. In mode 0 the object is cast to StatusCallback and TaskStatusCallback, and the
 * call's Status and optional ResultParcel are decoded. In mode 1 the object is registered under
 * the given descriptor and transactions go to handleTransaction. In both modes, codes above
 * 16777215 go to Binder.onTransact first, and lower codes must carry the interface token.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public class ApiCallbackStub extends Binder implements IInterface {
    /**
     * Either 0 or 1, set only by the constructors and read by onTransact to pick its branch.
     */
    public final int mode;

    public ApiCallbackStub(String descriptor) {
        this.mode = 1;
        // Registers this object as the local implementation for the descriptor, so same-process
        // callers get it back from queryLocalInterface.
        attachInterface(this, descriptor);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        int i = this.mode;
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int additionalBytes, Parcel buffer, Parcel reply, int size) throws RemoteException {
        int i = this.mode;
        boolean onTransact = true;
        boolean superHandled = false;
        switch (i) {
            case 0: {
                // Codes above 16777215, the last user transaction code, are system transactions
                // that Binder itself answers. Lower codes must start with this stub's interface
                // token, or enforceInterface throws.
                if (additionalBytes > 16777215) {
                    if (super.onTransact(additionalBytes, buffer, reply, size)) {
                        return onTransact;
                    }
                } else {
                    buffer.enforceInterface(getInterfaceDescriptor());
                }
                StatusCallback statusCallback = (StatusCallback) this;
                if (additionalBytes == 1) {
                    Parcelable.Creator<Status> creator = Status.CREATOR;
                    int marker = ParcelCompat.marker;
                    // Each value is preceded by an int flag, where 0 means null with nothing more
                    // to read, so the reads must stay in the order flag, Status, flag,
                    // ResultParcel. Example: flag 1, a Status with code 0, then flag 0 completes
                    // the task with a null result.
                    int readInt = buffer.readInt();
                    ResultWrapper resultWrapper = null;
                    Status status = readInt == 0 ? null : creator.createFromParcel(buffer);
                    Parcelable.Creator<ResultParcel> creator2 = ResultParcel.CREATOR;
                    ResultParcel resultParcel = buffer.readInt() == 0 ? null : creator2.createFromParcel(buffer);
                    TaskStatusCallback taskStatusCallback = (TaskStatusCallback) statusCallback;
                    if (resultParcel != null) {
                        resultWrapper = new ResultWrapper(resultParcel.data);
                    }
                    int statusCode = status.g;
                    TaskResultSink taskSource = taskStatusCallback.taskSource;
                    // non-positive status codes mean success
                    if (statusCode <= 0) {
                        taskSource.setResult(resultWrapper);
                    } else {
                        // A positive code fails the task. A non-null i field on the status selects
                        // ResolvableStatusException over StatusException.
                        taskSource.setException(status.i != null ? new ResolvableStatusException(status) : new StatusException(status));
                    }
                } else {
                    onTransact = false;
                }
                return onTransact;
            }
            default:
                if (additionalBytes > 16777215) {
                    superHandled = super.onTransact(additionalBytes, buffer, reply, size);
                } else {
                    buffer.enforceInterface(getInterfaceDescriptor());
                }
                if (!superHandled) {
                    return handleTransaction(additionalBytes, buffer, reply);
                }
                return onTransact;
        }
    }

    public ApiCallbackStub() {
        this.mode = 0;
    }

    public boolean handleTransaction(int additionalBytes, Parcel data, Parcel reply) {
        throw null;
    }
}
