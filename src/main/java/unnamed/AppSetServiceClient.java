/*
 * Connects to the app-set service through ServiceClientBase, which takes the descriptor, start
 * action, minimum version and required features from the overrides below. createServiceInterface
 * then wraps the connected binder in a BinderProxy so calls can be made on it.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class AppSetServiceClient extends ServiceClientBase {
    public AppSetServiceClient(Context context, Looper looper, int clientId, ClientSettings clientSettings, ClientCallbacks.ConnectionCallbacks connectionCallbacks, ClientCallbacks.ConnectionFailedListener connectionFailedListener, int flags) {
        super(context, looper, clientId, clientSettings, connectionCallbacks, connectionFailedListener, flags);
    }

    @Override
    public final int getMinimumVersion() {
        return 212800000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives no interface, so no proxy is built.
        if (iBinder == null) {
            return null;
        }
        // A binder in the same process answers with its local interface, which is reused if it is
        // already a BinderProxy. Any other binder is wrapped in a new proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
        if (queryLocalInterface instanceof BinderProxy) {
            return (BinderProxy) queryLocalInterface;
        }
        return new BinderProxy(iBinder);
    }

    @Override
    public final NamedVersion[] getRequiredFeatures() {
        return Features.FEATURES;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    public final boolean requiresPlayServices() {
        return true;
    }
}
