package unnamed;

import com.google.auto.value.AutoValue;

/**
 * AutoValue generates the concrete class, with equals and hashCode over all getter values.
 */
@AutoValue
public abstract class SessionRecord {

    @AutoValue.Builder
    public static abstract class Builder {
    }

    public abstract SessionConfig getConfig();

    public abstract long getEndTime();

    public abstract Severity getSource();

    public abstract Metadata getMetadata();

    public abstract byte[] getPayload();

    public abstract String getName();

    public abstract long getSequence();

    public abstract long getStartTime();

    public abstract Integer getVersion();
}
