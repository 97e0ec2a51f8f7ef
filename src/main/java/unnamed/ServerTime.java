/*
 * Immutable value pairing a long delta with a zone string. equals, hashCode and toString all use
 * both fields.
 */
package unnamed;

public final class ServerTime {
    public final long delta;
    public final String zone;

    public ServerTime(long j, String str) {
        this.delta = j;
        this.zone = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ServerTime)) {
                return false;
            }
            ServerTime serverTime = (ServerTime) obj;
            // zone must be non-null, because equals calls zone.equals and hashCode calls
            // zone.hashCode directly, and either throws NullPointerException otherwise.
            if (this.delta != serverTime.delta || !this.zone.equals(serverTime.zone)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.zone.hashCode() + (Long.hashCode(this.delta) * 31);
    }

    @Override
    public final String toString() {
        return "ServerTime(delta=" + this.delta + ", zone=" + this.zone + ")";
    }
}
