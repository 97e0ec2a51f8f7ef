package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

public final class ServiceUnbinder extends CustomTabsServiceConnection
{
    public final Context context;

    public ServiceUnbinder(final Context context) {
        this.context = context;
    }

    @Override
    public final void onCustomTabsServiceConnected(final ComponentName componentName, final CustomTabsClient customTabsClient) {
        try {
            customTabsClient.mService.G();
        }
        catch (RemoteException ex) {}
        this.context.unbindService(this);
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
    }
}
