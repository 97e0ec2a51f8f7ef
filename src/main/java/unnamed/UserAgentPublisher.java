/*
 * Builds a user-agent string of name/version pairs: a prefix fixed at construction, plus the
 * registry's current components when it has any.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class UserAgentPublisher implements UserAgentProvider {
    public final String userAgent;
    public final UserAgentRegistry storage;

    public UserAgentPublisher(Set<UserAgentComponent> userAgentHeartbeats, UserAgentRegistry storage) {
        this.userAgent = formatHeartBeats(userAgentHeartbeats);
        this.storage = storage;
    }

    /**
     * Components are joined by single spaces in set order, with none trailing: a 1.0 and b 2 give
     * a/1.0 b/2, and an empty set gives an empty string.
     */
    public static String formatHeartBeats(Set<UserAgentComponent> heartbeats) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Iterator<UserAgentComponent> iterator = heartbeats.iterator(); iterator.hasNext(); ) {
            UserAgentComponent heartBeat = iterator.next();
            stringBuilder.append(heartBeat.getName())
                    .append('/')
                    .append(heartBeat.getVersion());
            if (iterator.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public final String getUserAgent() {
        UserAgentRegistry storage = this.storage;
        Set<UserAgentComponent> heartBeatsSet;
        // Collections.unmodifiableSet wraps the registry's set without copying, so both reads see
        // its live contents.
        synchronized (storage.components) {
            heartBeatsSet = Collections.unmodifiableSet(storage.components);
        }
        if (heartBeatsSet.isEmpty()) {
            return this.userAgent;
        }
        Set<UserAgentComponent> currentSet;
        synchronized (storage.components) {
            currentSet = Collections.unmodifiableSet(storage.components);
        }
        // With prefix a/1.0 and a registry holding c 3, the result is a/1.0 c/3.
        return this.userAgent + ' ' + formatHeartBeats(currentSet);
    }
}
