/*
 * Mutable holder for a major and minor version, a package name, a version name and a token.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

@VisibleForTesting
public final class VersionInfo {
    public int major;
    public int minor;
    public String packageName;
    public String versionName;
    public String token;
}
