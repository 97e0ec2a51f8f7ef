/*
 * Declares the CLIENT_TELEMETRY feature at version 1, plus a one-element array holding it.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class TelemetryTypes {
    public static final Feature telemetryType = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] telemetryTypes = {TelemetryTypes.telemetryType};
}
