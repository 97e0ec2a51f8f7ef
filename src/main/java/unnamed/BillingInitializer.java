/*
 * Starts billing only when the Play Billing library is on the classpath. It connects the shared
 * BillingClientManager once, guarded by the companion lock and the initialized flag. After that it
 * either queries purchases into a PurchaseTracker or consumes purchases, depending on
 * BillingUtils.usesTracker. release clears the manager's cache together with its details map. Each
 * step is wrapped so a throwable goes to CrashReporter instead of propagating, and a class or
 * object found in CrashReporter.disabledClasses is skipped.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BillingInitializer {

    public static final BillingInitializer INSTANCE = new BillingInitializer();

    public static final void initialize(Context context) {
        BillingClientManager client;
        Set<Object> set = CrashReporter.disabledClasses;
        // Returns early when this class is in the disabled set, the same set checked before each
        // guarded access below.
        if (set.contains(BillingInitializer.class)) {
            return;
        }
        try {
            // Only runs when the billing library is on the classpath
            if (ClassFinder.findClass("com.android.billingclient.api.Purchase") != null) {
                // Locking on the companion makes the initialized check and the connect call one
                // step, so concurrent calls to initialize connect at most once.
                synchronized (BillingClientManager.Companion) {
                    AtomicBoolean atomicBoolean = null;
                    if (!set.contains(BillingClientManager.class)) {
                        try {
                            atomicBoolean = BillingClientManager.initialized;
                        } catch (Throwable th) {
                            CrashReporter.report(th, BillingClientManager.class);
                        }
                    }
                    // When already initialized, the existing instance is reused rather than
                    // connecting again.
                    if (atomicBoolean.get()) {
                        client = BillingClientManager.getInstance();
                    } else {
                        BillingClientManager.BillingState.connect(context);
                        AtomicBoolean state;
                        if (!CrashReporter.disabledClasses.contains(BillingClientManager.class)) {
                            try {
                                state = BillingClientManager.initialized;
                            } catch (Throwable th2) {
                                CrashReporter.report(th2, BillingClientManager.class);
                                state = null;
                            }
                        } else {
                            state = null;
                        }
                        // The flag is set only after connect has returned, so a throw from connect
                        // leaves it false for the next call.
                        state.set(true);
                        client = BillingClientManager.getInstance();
                    }
                }
                if (client != null) {
                    // Purchases are read or consumed only when the connection reports it is up;
                    // otherwise this call does nothing more.
                    if (BillingClientManager.BillingState.getConnected().get()) {
                        if (BillingUtils.usesTracker()) {
                            PurchaseTracker tracker = new PurchaseTracker();
                            if (!set.contains(client)) {
                                try {
                                    client.queryPurchases(new PurchaseListener(client, tracker));
                                } catch (Throwable th3) {
                                    CrashReporter.report(th3, client);
                                }
                            }
                        } else {
                            client.consumePurchases(new ConsumeListener());
                        }
                    }
                }
            }
        } catch (Throwable th4) {
            CrashReporter.report(th4, BillingInitializer.class);
        }
    }

    public final void release() {
        Set<Object> set = CrashReporter.disabledClasses;
        if (set.contains(this)) {
            return;
        }
        try {
            BillingUtils billingUtils = BillingUtils.INSTANCE;
            BillingClientManager.BillingState companion = BillingClientManager.Companion;
            ConcurrentHashMap cache = BillingClientManager.BillingState.getCache();
            ConcurrentHashMap detailsMap = null;
            if (!set.contains(BillingClientManager.class)) {
                try {
                    detailsMap = BillingClientManager.detailsMap;
                } catch (Throwable th2) {
                    CrashReporter.report(th2, BillingClientManager.class);
                }
            }
            // Both maps go to BillingUtils before the cache itself is emptied; detailsMap stays
            // null if the manager class is disabled or reading the field throws.
            BillingUtils.clearCache(cache, detailsMap);
            BillingClientManager.BillingState.getCache().clear();
        } catch (Throwable th) {
            CrashReporter.report(th, this);
        }
    }
}
