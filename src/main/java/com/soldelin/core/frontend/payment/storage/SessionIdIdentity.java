/*
 * Supplies the session ID text from SessionsCache.getSessionId as a key, which is null when the
 * purchase has no session object.
 */
package com.soldelin.core.frontend.payment.storage;

import com.soldelin.core.frontend.payment.data.PendingPurchase;

public final class SessionIdIdentity implements SessionsCache.SessionIdentity {

    @Override
    public final String getIdentifier(PendingPurchase pendingPurchase) {
        return SessionsCache.getSessionId(pendingPurchase);
    }
}
