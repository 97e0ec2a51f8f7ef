/*
 * Process-wide static holder for endpoint credentials and a list of transformed events. init
 * replaces both under SdkLocks.lock and must run before getTransformedEvents, which fails while
 * the list is still unset. Two fixed sets of HTTP status codes are built once, when the class
 * loads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class CloudBridgeCache {
    public static CloudBridgeCache.CloudBridgeCredentials credentials;
    public static List<Map<String, Object>> transformedEvents;
    public static int eventCount;
    public static final HashSet<Integer> successStatusCodes;
    public static final HashSet<Integer> retryStatusCodes;

    public static final void init(String datasetId, String cloudBridgeUrl, String accessKey) {
        SdkLogger.Companion logger = SdkLogger.Companion;
        // The state is replaced while holding the lock, so init waits for any thread currently
        // holding it.
        synchronized (SdkLocks.lock) {
            credentials = new CloudBridgeCache.CloudBridgeCredentials(datasetId, cloudBridgeUrl, accessKey);
            // Each call starts a new empty list, so events held from an earlier init are dropped
            // from this holder.
            transformedEvents = new ArrayList<>();
        }
    }

    public static List getTransformedEvents() {
        List<Map<String, Object>> events = transformedEvents;
        if (events == null) {
            // Reached only before init has run.
            Checks.throwUninitializedPropertyAccessException("transformedEvents");
            // If the helper returns, throw null still raises a NullPointerException, so the method
            // never returns null.
            throw null;
        }

        return events;
    }

    static {
        successStatusCodes = CollectionFactory.newHashSetOf(new Integer[]{200, 202});
        retryStatusCodes = CollectionFactory.newHashSetOf(new Integer[]{503, 504, 429});
    }

    public static final class CloudBridgeCredentials {
        public final String datasetId;
        public final String cloudBridgeUrl;
        public final String accessKey;

        @Override
        public final boolean equals(Object other) {
            // Null is rejected by the instanceof check; every field must be non-null, since each
            // is compared by calling equals on this object's value.
            if (this == other) {
                return true;
            } else if (!(other instanceof CloudBridgeCache.CloudBridgeCredentials)) {
                return false;
            } else {
                CloudBridgeCache.CloudBridgeCredentials credentials = (CloudBridgeCache.CloudBridgeCredentials)other;
                if (!this.datasetId.equals(credentials.datasetId)) {
                    return false;
                } else if (!this.cloudBridgeUrl.equals(credentials.cloudBridgeUrl)) {
                    return false;
                } else {
                    return this.accessKey.equals(credentials.accessKey);
                }
            }
        }

        @Override
        public final int hashCode() {
            // The dataset id hash is multiplied by 31 and passed with the URL and 31 to
            // HashCodes.mix; the access key hash is added to the result last.
            int result = HashCodes.mix(this.cloudBridgeUrl, this.datasetId.hashCode() * 31, 31);
            return this.accessKey.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "CloudBridgeCredentials(datasetID=" + this.datasetId + ", cloudBridgeURL=" + this.cloudBridgeUrl + ", accessKey=" + this.accessKey + ")";
        }

        public CloudBridgeCredentials(String datasetId, String cloudBridgeUrl, String accessKey) {
            this.datasetId = datasetId;
            this.cloudBridgeUrl = cloudBridgeUrl;
            this.accessKey = accessKey;
        }
    }
}
