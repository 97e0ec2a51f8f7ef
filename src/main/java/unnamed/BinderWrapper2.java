/*
 * Holds an IBinder and returns it from asBinder, so the raw binder can be passed where an
 * IInterface or RemoteInterface is expected.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderWrapper2 implements RemoteInterface, IInterface {
    public final IBinder binder;

    public BinderWrapper2(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
