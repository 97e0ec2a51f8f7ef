/*
 * A runnable that does one of two jobs, chosen by kind. Kind 0 passes the stored Throwable through
 * zw2.a to whatever gu3.e returns for the target. Every other kind treats the target as a
 * ServiceConnector and the argument as the bound IBinder, and completes the connection under the
 * connector's lock.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceBindingTask implements Runnable {
    public final Object argument;
    public final Object target;
    public final int kind;

    public ServiceBindingTask(final Object target, final int kind, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                gu3.e((ep1)this.target).f(zw2.a((Throwable)this.argument));
                break;
            }
            default: {
                final ServiceConnector serviceConnector = (ServiceConnector)this.target;
                final IBinder binder = (IBinder)this.argument;
                // Holding the connector's monitor makes the null check, proxy creation, state
                // change and scheduling one step with respect to other code that synchronizes on
                // the same connector.
                synchronized (serviceConnector) {
                    if (binder == null) {
                        serviceConnector.fail("Null service connection");
                    } else {
                        try {
                            serviceConnector.service = new ServiceProxy(binder);
                        }
                        catch (RemoteException ex) {
                            // If building the proxy throws, the connector is failed and run
                            // returns before state is set or the sender is scheduled.
                            serviceConnector.fail(ex.getMessage());
                            return;
                        }
                        // State becomes 2 only after the proxy exists, and the messenger sender is
                        // queued on the client's executor only after that.
                        serviceConnector.state = 2;
                        serviceConnector.client.executor.execute(new MessengerIpcSender(serviceConnector));
                    }
                }
                break;
            }
        }
    }
}
