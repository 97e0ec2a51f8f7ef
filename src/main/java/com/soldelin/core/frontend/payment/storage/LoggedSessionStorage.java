/*
 * Wraps another SessionStorage, forwards every call to it unchanged, and logs around each one.
 * Routine events go to the debug logger. Missed lookups, failed removals and overwrites go to the
 * error reporter with a [SessionStorage] prefix. After load and save, the full list of stored
 * sessions is dumped at verbose level, so the dump shows the state the wrapped storage has just
 * reached.
 */
package com.soldelin.core.frontend.payment.storage;

import com.soldelin.core.frontend.payment.ErrorReporting;
import com.soldelin.core.frontend.payment.LocalLogger;
import com.soldelin.core.frontend.payment.data.PaymentSession;
import com.soldelin.core.frontend.payment.data.PendingPurchase;

import java.util.List;

public class LoggedSessionStorage implements SessionStorage {

    private final SessionStorage sessionStorage;
    private final static LocalLogger logger = new LocalLogger("LoggedSessionStorage");

    public LoggedSessionStorage(SessionStorage sessionStorage) {
        this.sessionStorage = sessionStorage;
    }

    /**
     * Numbers each debug name from 0. When the wrapped storage lists none, the count stays 0 and a
     * single No sessions line is written instead.
     */
    private void logCurrentSessions(String action) {
        StringBuilder debugOutput = new StringBuilder(" === Current sessions " + action + " ===\n");

        int index = 0;
        for(final String name: this.getSessionDebugNames()) {
            debugOutput.append("  ").append(index).append(" ").append(name).append("\n");
            index++;
        }
        if (index == 0) {
            debugOutput.append("  " + "No sessions\n");
        }
        logger.verbose(debugOutput.toString());
    }

    private static void logDebug(String message) {
        // For debugging demands: whatever happens in session storage syncing

        logger.debug(message);
    }

    private static void logToErrorReporter(String message) {
        // Important events and errors happening in session storage syncing

        ErrorReporting.getCurrent().log("[SessionStorage] " + message);
    }

    @Override
    public void add(PendingPurchase pendingPurchase) {
        logDebug("Add session for purchase: " + pendingPurchase);
        // Calls the wrapped read rather than this class's read, so a purchase without a session
        // does not also produce a No session found report here.
        PaymentSession current = this.sessionStorage.read(pendingPurchase);
        if (current != null) {
            logToErrorReporter("Existing session for purchase '" + pendingPurchase.toString() + "' is being overwritten with:\n'" + pendingPurchase.session);
        }
        this.sessionStorage.add(pendingPurchase);
    }

    @Override
    public Iterable<String> getSessionDebugNames() {
        return this.sessionStorage.getSessionDebugNames();
    }

    @Override
    public void load() {
        this.sessionStorage.load();
        // Runs after the delegate, so the dump shows what was just loaded.
        this.logCurrentSessions("loaded");
    }

    @Override
    public PaymentSession read(PendingPurchase pendingPurchase) {
        PaymentSession session = this.sessionStorage.read(pendingPurchase);
        if (session != null) {
            logDebug("Found session: " + session + " for purchase: " + pendingPurchase);
        } else {
            // A miss is reported as an error event, while a hit is only debug output.
            logToErrorReporter("No session found for purchase: " + pendingPurchase);
        }
        return session;
    }

    @Override
    public boolean remove(PendingPurchase pendingPurchase) {
        logDebug("Remove session for: " + pendingPurchase + "'");
        boolean hadSession = this.sessionStorage.remove(pendingPurchase);
        // False from the wrapped remove means nothing was stored for the purchase, and that is
        // reported.
        if (!hadSession) {
            logToErrorReporter("Removing the session failed for: '" + pendingPurchase + "'");
        }
        return hadSession;
    }

    @Override
    public Iterable<PaymentSession> removeOutdated(List<PendingPurchase> validPurchases) {
        // The same iterable is walked for logging and then returned, so the caller receives it
        // unchanged.
        Iterable<PaymentSession> removed = this.sessionStorage.removeOutdated(validPurchases);
        for (PaymentSession session: removed) {
            logDebug("Removed outdated session because it was not found in pending purchases: " + session);
        }
        return removed;
    }

    @Override
    public void save() {
        logDebug("Saving session file");
        this.sessionStorage.save();
        this.logCurrentSessions("saved");
    }
}
