/*
 * Looks up a store app package, records whether it is installed and enabled and which version it
 * has as error-reporting custom keys, and reports success or failure to the provider callbacks.
 * The version getter returns null until verifyStoreInstallation has run.
 */
package com.soldelin.core.frontend.payment.provider;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.soldelin.core.frontend.payment.ErrorReporting;
import com.soldelin.core.frontend.payment.LocaKey;
import com.soldelin.core.frontend.payment.PackageInfoHelper;
import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.StatusMessage;
import com.soldelin.core.frontend.payment.enums.ErrorCodes;
import com.soldelin.core.frontend.payment.provider.callbacks.PaymentProviderCallbacks;

import java.util.Optional;

import lombok.Getter;

public class ProviderDiagnostics {
    protected final Activity mainActivity;
    protected boolean isStoreEnabled;
    @Getter
    private String storePackageVersion;

    public ProviderDiagnostics(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * A NameNotFoundException from the lookup becomes an empty Optional, which the caller treats
     * as not installed.
     */
    private Optional<PackageInfo> getStoreInfo(String storePackageName, Activity activity) {
        PackageManager pm = activity.getApplicationContext().getPackageManager();
        try {
            return Optional.of(PackageInfoHelper.getPackageInfo(pm, storePackageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return Optional.empty();
        }
    }

    public void verifyStoreInstallation(String storePackageName, PaymentProviderCallbacks callbacks) {
        Optional<PackageInfo> storeInfoOpt = getStoreInfo(storePackageName, mainActivity);

        boolean installed = storeInfoOpt.isPresent();
        // False both when the package is missing and when it is installed but disabled.
        isStoreEnabled = storeInfoOpt.isPresent() && storeInfoOpt.get().applicationInfo.enabled;
        // A missing package records the version "Unknown" rather than null.
        storePackageVersion = storeInfoOpt.isPresent() ? storeInfoOpt.get().versionName : "Unknown";

        // Each key is prefixed with the package name, so package "x.store" yields
        // "x.store-Installed", "x.store-Version" and "x.store-Enabled".
        ErrorReporting.getCurrent().setCustomKey(storePackageName + "-Installed", String.valueOf(installed));
        ErrorReporting.getCurrent().setCustomKey(storePackageName + "-Version", storePackageVersion);
        ErrorReporting.getCurrent().setCustomKey(storePackageName + "-Enabled", storeInfoOpt.isPresent() ? String.valueOf(storeInfoOpt.get().applicationInfo.enabled) : "Unknown");

        // Success depends only on presence: an installed but disabled store still reports success,
        // with the disabled state visible only through isStoreEnabled and the Enabled key.
        if (storeInfoOpt.isPresent()) {
            callbacks.onProviderInitializationSuccess();
        } else {
            ErrorCodes errorCode = ErrorCodes.PaymentStoreUnavailableError;
            callbacks.onProviderInitializationFailed(new PaymentError(
                    errorCode,
                    new StatusMessage(errorCode.getValue(),
                            LocaKey.Google_StoreInitializationFailed_StoreNotInstalled,
                            "Failed to initialize payment provider because store package '" + storePackageName + "' was not found.")
            ));
        }
    }
}
