/*
 * Binds to a command service and hands the resulting interface to waiting code through
 * serviceQueue. When the connection arrives, the binder becomes a CommandService: the in-process
 * object if there is one, otherwise a proxy wrapping the remote binder. That service is then added
 * to serviceQueue, so a consumer can block on the queue until binding completes. resultCallback is
 * a binder registered under the result-callback descriptor, ready to be passed to the service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

final public class CommandServiceClient {
    public final LinkedBlockingQueue commandQueue = new LinkedBlockingQueue<>();
    /**
     * Receives one entry per onServiceConnected call; a consumer can take() from it to wait until
     * the service is bound.
     */
    public final LinkedBlockingQueue<CommandService> serviceQueue = new LinkedBlockingQueue<>();
    /** The connection to bind the command service with; it fills serviceQueue. */
    public final ServiceConnection serviceConnection;
    /**
     * Binder for results; its instance initializer registers it under the result-callback
     * descriptor, so queryLocalInterface with that descriptor returns this object.
     */
    public final CommandResultBinder resultCallback;

    static {
        // The static initializer builds a KiwiLogger tagged with this class name and keeps no
        // reference to it.
        new KiwiLogger("CommandServiceClient");
    }

    public CommandServiceClient() {
        this.serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                Log.d("Kiwi", "CommandServiceClient: onServiceConnected");
                BlockingQueue<CommandService> queue = CommandServiceClient.this.serviceQueue;
                int transactionCode = CommandService.CommandServiceConstants.transactionCode;
                CommandService commandService;
                if (service == null) {
                    commandService = null;
                } else {
                    // Use the local implementation if the binder lives in this process, otherwise wrap it in a proxy
                    IInterface localInterface = service.queryLocalInterface("com.amazon.venezia.command.CommandService");
                    // A same-process binder returns its own object here, so calls skip
                    // marshalling; any other result falls through to the proxy.
                    if (localInterface != null && localInterface instanceof CommandService) {
                        commandService = (CommandService) localInterface;
                    } else {
                        CommandService.CommandServiceConstants.Proxy proxy = new CommandService.CommandServiceConstants.Proxy();
                        commandService = proxy;
                        // The proxy sends its calls through this binder, so it is set before the
                        // proxy is queued.
                        proxy.remote = service;
                    }
                }
                // Adding wakes any thread blocked taking from serviceQueue.
                queue.add(commandService);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only logged; nothing here removes the service already placed in serviceQueue.
                Log.d("Kiwi", "CommandServiceClient: onServiceDisconnected!!!");
            }
        };
        this.resultCallback = new CommandResultBinder() {
            {
                attachInterface(this, "com.amazon.venezia.command.ResultCallback");
            }
        };
    }
}
