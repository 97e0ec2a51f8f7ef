/*
 * Builds metric names of the form "m." followed by the primary or secondary AppExecutors value.
 */
package unnamed;

import java.util.Arrays;

public final class MetricNames {
    public static final int DEFAULT_VALUE = 0;

    public static final String getPrimaryMetricName() {
        AppExecutors instance = AppExecutors.INSTANCE;
        // The one-element copy holds the same value, so the result is "m." plus the string form of
        // PRIMARY.
        String name = String.format("m.%s", Arrays.copyOf(new Object[]{AppExecutors.PRIMARY}, 1));
        return name;
    }

    public static final String getSecondaryMetricName() {
        AppExecutors instance = AppExecutors.INSTANCE;
        String name = String.format("m.%s", Arrays.copyOf(new Object[]{AppExecutors.SECONDARY}, 1));
        return name;
    }

}
