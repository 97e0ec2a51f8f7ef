/*
 * AutoValue value type: AutoValue generates the concrete class, with equals, hashCode and toString
 * over all nine properties, and an implementation of the builder below. Records are assembled
 * through the Builder, whose setters each return the builder for chaining.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SessionRecord {

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setConfig(SessionConfig config);

        public abstract Builder setEndTime(long endTime);

        public abstract Builder setSource(Severity source);

        public abstract Builder setMetadata(Metadata metadata);

        public abstract Builder setPayload(byte[] payload);

        public abstract Builder setName(String name);

        public abstract Builder setSequence(long sequence);

        public abstract Builder setStartTime(long startTime);

        public abstract Builder setVersion(Integer version);

        /**
         * None of the properties is marked nullable, so build throws IllegalStateException if any
         * setter was never called.
         */
        public abstract SessionRecord build();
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
