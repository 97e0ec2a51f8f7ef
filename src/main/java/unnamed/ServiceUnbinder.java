/*
 * Used only to warm up the Custom Tabs browser. Once the service connects it asks the client to
 * warm up, then unbinds this connection through the stored context. No further callbacks are
 * needed, so disconnection is ignored.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

public final class ServiceUnbinder extends CustomTabsServiceConnection
{
    public final Context context;

    public ServiceUnbinder(final Context context) {
        this.context = context;
    }

    @Override
    public final void onCustomTabsServiceConnected(final ComponentName componentName, final CustomTabsClient customTabsClient) {
        try {
            // Passes 0 as the warmup flags.
            customTabsClient.warmup(0L);
        }
        finally {}
        // Unbinding here ends the binding as soon as the warmup request has been sent.
        this.context.unbindService(this);
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
    }
}
