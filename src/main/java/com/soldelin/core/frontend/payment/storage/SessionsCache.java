/*
 * Keeps payment sessions in memory, keyed by strings derived from their purchases, and mirrors the
 * whole map to a FileStorage. A purchase can match through several keys, one per SessionIdentity
 * in a fixed order. New sessions are stored under the first key only, while read, remove and
 * removeOutdated check all of them. Successful adds and removals save the file right away. Load
 * must be called to pick up sessions saved earlier.
 */
package com.soldelin.core.frontend.payment.storage;

import com.google.gson.reflect.TypeToken;
import com.soldelin.core.frontend.payment.ErrorReporting;
import com.soldelin.core.frontend.payment.LocalLogger;
import com.soldelin.core.frontend.payment.data.PaymentSession;
import com.soldelin.core.frontend.payment.data.PendingPurchase;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SessionsCache implements SessionStorage {

    /**
     * Keys come either from add, through the first identity, or from the loaded file; save writes
     * this map whole.
     */
    protected final Map<String, PaymentSession> sessions;
    protected final FileStorage fileStorage;
    private final SessionIdentity newestSessionIdentity;
    private final List<SessionIdentity> sessionIdentities;
    private final static LocalLogger logger = new LocalLogger("SessionsCache");

    public SessionsCache(FileStorage fileStorage, String platform) {
        this.sessions = new HashMap<>();
        this.sessionIdentities = new ArrayList<>();
        this.fileStorage = fileStorage;

        // The platform must not be null, because equals is called on it.
        if (platform.equals("google-play")) {
            // On Google Play the session ID is tried first.
            sessionIdentities.add(new SessionIdIdentity());
        }

        // Product identifier, receipt token and receipt ID are always tried, in this order.
        sessionIdentities.add(new ProductIdentifierIdentity());
        sessionIdentities.add(new ReceiptTokenIdentity());
        sessionIdentities.add(new ReceiptIdIdentity());

        // New sessions are stored under the first identity.
        newestSessionIdentity = sessionIdentities.get(0);
    }

    /** Returns the purchase's session ID as text, or null when the purchase has no session. */
    public static String getSessionId(PendingPurchase pendingPurchase) {
        return sessionIdOf(pendingPurchase);
    }

    /** Provides list of identifiers by which the session can be recognized */
    private Collection<String> getIdentifiers(PendingPurchase pendingPurchase) {
        // Yields one entry per identity in list order, so the result may hold nulls, or duplicates
        // when several identities return the same value.
        List<String> identifiers = new ArrayList<>();

        for (SessionIdentity sessionIdentity : sessionIdentities) {
            identifiers.add(sessionIdentity.getIdentifier(pendingPurchase));
        }

        return identifiers;
    }

    private static String sessionIdOf(PendingPurchase pendingPurchase) {
        PaymentSession session = pendingPurchase.session;
        if (session != null) {
            // A session ID of 42 becomes the key "42".
            long id = session.sessionId;
            return String.valueOf(id);
        }
        return null;
    }

    @Override
    public void add(PendingPurchase pendingPurchase) {
        String sessionIdentifier = newestSessionIdentity.getIdentifier(pendingPurchase);

        // An existing key is left as it is: the call returns without replacing the entry and
        // without saving.
        if (sessions.containsKey(sessionIdentifier)) {
            ErrorReporting.getCurrent().log("[SessionStorage] Purchase already has a session in progress: "
                    + pendingPurchase);
            return;
        }

        // An invalid session is reported but still stored.
        if (!PaymentSession.isValid(pendingPurchase.session)) {
            ErrorReporting.getCurrent().log("[SessionStorage] Adding invalid session for purchase " + pendingPurchase);
        }

        sessions.put(sessionIdentifier, pendingPurchase.session);
        // Every stored session is written to the file immediately.
        save();
    }

    @Override
    public Iterable<String> getSessionDebugNames() {
        List<String> sessionNames = new ArrayList<>();
        // Each entry becomes "key: session" text, in the map's iteration order, which HashMap does
        // not fix.
        Iterator<Map.Entry<String, PaymentSession>> iter = sessions.entrySet().iterator();

        while (iter.hasNext()) {
            final Map.Entry<String, PaymentSession> entry = iter.next();
            sessionNames.add(entry.getKey() + ": " + entry.getValue());
        }
        return sessionNames;
    }

    @Override
    public void load() {
        if (!fileStorage.exists()) {
            return;
        }

        // The anonymous TypeToken subclass keeps the generic map type, so Gson builds
        // PaymentSession values instead of plain maps.
        Type type = new TypeToken<Map<String, PaymentSession>>(){}.getType();
        Map<String, PaymentSession> loadedSessions = fileStorage.load(type);
        if (loadedSessions != null) {
            // Loaded entries are merged into the current map: matching keys are replaced and all
            // other entries stay.
            sessions.putAll(loadedSessions);
        } else {
            logger.error("Loaded session file was null (possibly corrupt). Reinitializing sessions.");
        }
    }

    @Override
    public PaymentSession read(PendingPurchase pendingPurchase) {
        // The first identity in order that has an entry wins, so on Google Play a session-ID match
        // is returned even when the product identifier also has an entry.
        for (String sessionIdentifier : getIdentifiers(pendingPurchase)) {
            if (sessions.containsKey(sessionIdentifier))
              return sessions.get(sessionIdentifier);
        }
        return null;
    }

    @Override
    public boolean remove(PendingPurchase pendingPurchase) {
        Collection<String> sessionIdentifiers = getIdentifiers(pendingPurchase);

        boolean hadSession = false;
        // Removes the entry under every identifier, which clears entries stored by add and any
        // loaded under other keys.
        for (String sessionIdentifier : sessionIdentifiers) {
            if (sessions.remove(sessionIdentifier) != null) {
                hadSession = true;
            }
        }

        // The file is rewritten only when at least one entry was removed.
        if (hadSession) {
            save();
        }

        return hadSession;
    }

    @Override
    public Iterable<PaymentSession> removeOutdated(List<PendingPurchase> validPurchases) {
        // Getting rid of redundant sessions in the cache
        // sessions map has session identifier, so mapping back from purchases to keys is needed

        Set<String> validIdentifiers = new HashSet<>();
        for (PendingPurchase purchase : validPurchases) {
            validIdentifiers.addAll(getIdentifiers(purchase));
        }

        // Example: with stored keys A and B and one valid purchase whose identifiers are A, T and
        // R, B is left as the only outdated key.
        Set<String> outdatedIdentifiers = new HashSet<>(sessions.keySet());
        outdatedIdentifiers.removeAll(validIdentifiers);

        List<PaymentSession> outdatedSessions = new ArrayList<>();
        for (String identifier : outdatedIdentifiers) {
            final PaymentSession session = sessions.remove(identifier);
            outdatedSessions.add(session);
        }

        // Saves even when nothing was outdated.
        save();

        return outdatedSessions;
    }

    @Override
    public void save() {
        // Passes the whole live map each time; nothing is written entry by entry.
        fileStorage.save(sessions);
    }

    /**
     * Derives the key from a purchase under which its session is stored and looked up.
     * The key may be null.
     */
    @FunctionalInterface
    public interface SessionIdentity {
        String getIdentifier(PendingPurchase pendingPurchase);
    }
}
