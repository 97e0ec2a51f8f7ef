/*
 * Keeps one process-wide tracker that binds and unbinds Android services and records the
 * ServiceConnections it has bound. bindWithTracking refuses to bind into a package flagged as
 * stopped. Unless the connection is a MultiDocumentNavigationAppServiceReusingActionConnection, it
 * records it in boundServiceConnectionMap and drops the record again if binding fails or throws.
 * unbindSafely looks the connection up, unbinds the stored one and removes the entry, swallowing
 * the exceptions unbindService raises for unknown or dead bindings.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ConnectionTracker {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile ConnectionTracker instance;
    public static final Object lock = new Object();
    /**
     * Maps each tracked connection to itself. Entries exist only between a successful bind and the
     * matching unbindSafely call.
     */
    public final ConcurrentHashMap boundServiceConnectionMap = new ConcurrentHashMap<>();

    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        NullChecks.checkNotNull(connectionTracker);
        return connectionTracker;
    }

    public final void unbindSafely(Context context, ServiceConnection serviceConnection) {
        if (!(serviceConnection instanceof MultiDocumentNavigationAppServiceReusingActionConnection)) {
            ConcurrentHashMap concurrentHashMap = this.boundServiceConnectionMap;
            // Tracked connections are unbound through the stored value, and their entry is removed
            // in finally. The map is therefore cleaned even if unbindService throws something
            // other than the three caught types.
            if (concurrentHashMap.containsKey(serviceConnection)) {
                try {
                    ServiceConnection trackedConnection = (ServiceConnection) concurrentHashMap.get(serviceConnection);
                    try {
                        context.unbindService(trackedConnection);
                    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
                    }
                } finally {
                    concurrentHashMap.remove(serviceConnection);
                }
                return;
            }
        }
        // Untracked connections, including the special type, are unbound directly. The three
        // exception types are ignored, so unbinding twice or unbinding a never-bound connection is
        // silent.
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused2) {
        }
    }

    public final boolean bindWithTracking(Context context, String str, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            // Only explicit components are checked; implicit intents skip this step. A package
            // that PackageManager cannot find is not treated as stopped, so the bind is still
            // attempted.
            boolean stopped = false;
            try {
                // FLAG_STOPPED
                if ((AppContexts.of(context).application.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    stopped = true;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }
        boolean z;
        if (!(serviceConnection instanceof MultiDocumentNavigationAppServiceReusingActionConnection)) {
            ConcurrentHashMap concurrentHashMap = this.boundServiceConnectionMap;
            // putIfAbsent keeps the first entry. The warning fires only when a different object
            // equal to this one is already stored, so binding the same object twice logs nothing.
            ServiceConnection serviceConnection2 = (ServiceConnection) concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
            if (serviceConnection2 != null && serviceConnection != serviceConnection2) {
                Log.w("ConnectionTracker",
                        String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str,
                        intent.getAction()));
            }
            if (executor == null) {
                executor = null;
            }
            try {
                // The executor overload of bindService exists from API 29. Older devices, or a
                // null executor, use the classic overload.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    z = context.bindService(intent, i, executor, serviceConnection);
                } else {
                    z = context.bindService(intent, serviceConnection, i);
                }
            } catch (Throwable th) {
                // Two-argument remove deletes the entry only while it still maps to this exact
                // connection, so a failed bind does not clear a record whose stored value is
                // another object.
                concurrentHashMap.remove(serviceConnection, serviceConnection);
                throw th;
            }
            if (!z) {
                concurrentHashMap.remove(serviceConnection, serviceConnection);
                return false;
            }
        } else {
            if (executor == null) {
                executor = null;
            }
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                z = context.bindService(intent, i, executor, serviceConnection);
            } else {
                z = context.bindService(intent, serviceConnection, i);
            }
        }
        return z;
    }
}
