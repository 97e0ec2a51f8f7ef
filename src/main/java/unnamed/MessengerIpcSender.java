/*
 * Drains a ServiceConnector's waiting queue over a Messenger. For each request it first works
 * under the connector's lock: it checks the status is 2, files the request in activeRequests by id
 * and schedules a 30-second TimeoutTask. Then, outside the lock, it builds a Message and sends it
 * through the proxy. The loop ends when the status changes or when the queue empties, in which
 * case the connector is closed.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public final class MessengerIpcSender implements Runnable {
    public final ServiceConnector state;

    public MessengerIpcSender(ServiceConnector serviceConnector) {
        this.state = serviceConnector;
    }

    @Override
    public final void run() {
        while (true) {
            ServiceConnector connector = this.state;
            Request request;
            // Only the queue bookkeeping runs under the lock; the remote send happens after the
            // block.
            synchronized (connector) {
                if (connector.status != 2) {
                    return;
                }
                if (connector.waitingQueue.isEmpty()) {
                    connector.close();
                    return;
                }
                request = (Request) connector.waitingQueue.poll();
                // Filed by id before sending, and the arg1 set below carries that id with the
                // message.
                connector.activeRequests.put(request.id, request);
                connector.config.executor.schedule(new TimeoutTask(connector, 1, request), 30L, TimeUnit.SECONDS);
            }

            if (Log.isLoggable("MessengerIpcClient", 3)) {
                String valueOf = String.valueOf(request);
                Log.d("MessengerIpcClient", valueOf.length() != 0 ? "Sending ".concat(valueOf) : new String("Sending "));
            }
            ClientConfig clientConfig = connector.config;
            Messenger replyTo = connector.replyTo;
            int i = request.what;
            Context context = clientConfig.context;
            Message obtain = Message.obtain();
            obtain.what = i;
            obtain.arg1 = request.id;
            obtain.replyTo = replyTo;
            Bundle bundle = new Bundle();
            // The data bundle carries the one-way flag, this app's package name and the request's
            // own data.
            bundle.putBoolean("oneWay", request.isOneWay());
            bundle.putString("pkg", context.getPackageName());
            bundle.putBundle("data", request.data);
            obtain.setData(bundle);
            try {
                MessengerProxy proxy = connector.proxy;
                // The direct messenger is preferred over the binder's. If both are null, the
                // IllegalStateException leaves run, because only RemoteException is caught.
                if (proxy.messenger != null) {
                    proxy.messenger.send(obtain);
                } else if (proxy.binder != null) {
                    proxy.binder.messenger.send(obtain);
                } else {
                    throw new IllegalStateException("Both messengers are null");
                }
            } catch (RemoteException e) {
                // After a failed send the loop continues, and the status check on the next pass
                // decides whether to stop.
                connector.fail(e.getMessage());
            }
        }
    }
}
