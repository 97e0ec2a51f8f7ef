/*
 * Presents a remote IBinder as an IInterface, and asBinder hands back that same binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy2 implements IInterface {
    public final IBinder remote;

    public BinderProxy2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
