// Stands for com.google.firebase.crashlytics.internal.model.CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch.
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

/**
 * Immutable value that holds one architecture's native library name and build id for an
 * application exit report. Each getter returns its constructor argument unchanged.
 */
public final class PlatformState extends CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch {
    private final String arch;
    private final String libraryName;
    private final String buildId;

    /**
     * No argument is checked, so null values are stored as given.
     */
    public PlatformState(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }

    @Override
    public String getArch() { return arch; }

    @Override
    public String getLibraryName() { return libraryName; }

    @Override
    public String getBuildId() { return buildId; }
}
