package unnamed;

public final class TelemetryTypes {
    public static final NamedVersion telemetryType = new NamedVersion("CLIENT_TELEMETRY");
    /**
     * One-element array holding telemetryType as the only listed type.
     */
    public static final NamedVersion[] telemetryTypes = {TelemetryTypes.telemetryType};
}
