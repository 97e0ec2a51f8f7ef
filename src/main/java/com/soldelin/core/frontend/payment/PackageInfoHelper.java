/*
 * Wraps PackageManager.getPackageInfo so callers pass int flags on every API level.
 */
package com.soldelin.core.frontend.payment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PackageInfoHelper {
    private PackageInfoHelper() { }

    /**
     * Looks up an installed package; a missing one throws NameNotFoundException.
     */
    public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        // From API 33 the int-flag overload is deprecated and the flags go in PackageInfoFlags, a
        // class older levels lack.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags));
        }
        return packageManager.getPackageInfo(packageName, flags);
    }
}
