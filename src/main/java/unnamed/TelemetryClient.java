/*
 * A client for the Google Play services client-telemetry service, built on BoundServiceClient. The
 * overrides supply the service descriptor, the start action, a minimum service version and the
 * feature list. asInterface turns the bound IBinder into a TelemetryServiceProxy. The options are
 * kept in telemetryConfig but add nothing to the service request extras.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryClient extends BoundServiceClient {
    public final TelemetryOptions telemetryConfig;

    public TelemetryClient(Context context, Looper looper, ClientConfig clientConfig, TelemetryOptions options, ConnectionListener connectedListener, ConnectionListener failedListener) {
        super(context, looper, 270, clientConfig, connectedListener, failedListener, 0);
        this.telemetryConfig = options;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A local interface that is already a TelemetryServiceProxy is returned as it is; anything
        // else gets a new proxy over the binder with the same descriptor.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return localInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) localInterface : new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    @Override
    public final NamedVersion[] getFeatures() {
        return TelemetryTypes.telemetryTypes;
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        Bundle bundle = new Bundle();
        // getClass() throws if the options are null; the returned bundle stays empty.
        this.telemetryConfig.getClass();
        return bundle;
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }
}
