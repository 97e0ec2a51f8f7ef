// Stand-in for the Google Play Store app's in-app review service on a device under Robolectric.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

/**
 * Stands for the Google Play Store app's in-app review service, for the Play In-App Review library 2.0.1 under
 * Robolectric. The library first checks that the package com.android.vending is signed with the Play Store's
 * certificate, so the package put on the device here carries that public certificate ({@link #CERTIFICATE}, the
 * Google certificate play-services-basement also holds). It then binds the action
 * com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE in that package and calls the AIDL interface
 * com.google.android.play.core.inappreview.protocol.IInAppReviewService (answered here on the Binder level): a request
 * for the review flow is answered on the caller's IInAppReviewServiceCallback with a bundle holding the store's
 * review screen ("confirmation_intent", a PendingIntent of {@link #REVIEW_SCREEN} for the calling package) and
 * "is_review_no_op" false, so the library's launchReviewFlow opens that screen.
 */
public final class PlayReview extends Binder {
    public static final String PACKAGE = "com.android.vending";
    public static final String BIND = "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE";
    /** The action of the store's review screen (a name of this stand-in). */
    public static final String REVIEW_SCREEN = "stubs.host.PlayReview.REVIEW_SCREEN";
    static final String DESCRIPTOR = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";
    static final String CALLBACK = "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback";
    /** The Play Store's public signing certificate (DER, Base64). */
    static final String CERTIFICATE =
            "MIIEQzCCAyugAwIBAgIJAMLgh0ZkSjCNMA0GCSqGSIb3DQEBBAUAMHQxCzAJBgNVBAYTAlVTMRMwEQYDVQQIEwpDYWxpZm9ybmlhMRYw"
            + "FAYDVQQHEw1Nb3VudGFpbiBWaWV3MRQwEgYDVQQKEwtHb29nbGUgSW5jLjEQMA4GA1UECxMHQW5kcm9pZDEQMA4GA1UEAxMHQW5kcm9p"
            + "ZDAeFw0wODA4MjEyMzEzMzRaFw0zNjAxMDcyMzEzMzRaMHQxCzAJBgNVBAYTAlVTMRMwEQYDVQQIEwpDYWxpZm9ybmlhMRYwFAYDVQQH"
            + "Ew1Nb3VudGFpbiBWaWV3MRQwEgYDVQQKEwtHb29nbGUgSW5jLjEQMA4GA1UECxMHQW5kcm9pZDEQMA4GA1UEAxMHQW5kcm9pZDCCASAw"
            + "DQYJKoZIhvcNAQEBBQADggENADCCAQgCggEBAKtWLgDYO6IIrgqWbxJOKdoR8qtW0I9Y4sypEwPpt1TTcvZApxsdyxMJZ2JORland2qS"
            + "GT2y5b+3JKkedxiLDmpHpDsz2WCbdxgxRczfey5YZnTJ4VZbH0xqWVW/8lGmPav5xVwnIiJS6HXk+BVKZF+JcWjAsb/GEuq/eFdpuzSq"
            + "eYTcfi6idkyugwfYwXFU1+5fZKUaRKYCwkkFQVfcAs1fXA5V+++FGfvjJ/CxURaSxaBvGdGDhfXE28LWuT9ozCl5xw4Yq5OGazvV24mZ"
            + "VSoOO0yZ31j7kYvtwYK6NeADwbSxDdJEqO4k//0zOHKrUiGYXtqw/A0LFFtqoZKFjnkCAQOjgdkwgdYwHQYDVR0OBBYEFMd9jMIhF1Yl"
            + "mn/Tgt9r45jk14alMIGmBgNVHSMEgZ4wgZuAFMd9jMIhF1Ylmn/Tgt9r45jk14aloXikdjB0MQswCQYDVQQGEwJVUzETMBEGA1UECBMK"
            + "Q2FsaWZvcm5pYTEWMBQGA1UEBxMNTW91bnRhaW4gVmlldzEUMBIGA1UEChMLR29vZ2xlIEluYy4xEDAOBgNVBAsTB0FuZHJvaWQxEDAO"
            + "BgNVBAMTB0FuZHJvaWSCCQDC4IdGZEowjTAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBAUAA4IBAQBt0lLO74UwLDYKqs6Tm8/yzKkE"
            + "u116FmH4rkaymUIE0P9KaMftGlMexFlaYjzmB2OxZyl6euNXEsQH8gjwyxCUKRJNexBiGcCEyj6z+a1fuHHvkiaai+KL8W1EyNmgjmyy"
            + "8AW7P+LLlkR+ho5zEHatRbM/YAnqGcFh5iZBqpknHf1SKMXFh4dd239FJ1jWYfbMDMy3NS5CTMQ2XFI1MvcyUTdZPErjQfTbQe3aDQsQ"
            + "cafEQPD+nqActifKZ0Np0IS9L9kR/wbNvyz6ENwPiTrjV2KRkEjH78ZMcUQXg0L3BYHJ3lc69Vs5Ddf9uUGGMYldX3WfMBEmh/9iFBDA"
            + "aTCK";

    private final Application app = RuntimeEnvironment.getApplication();

    private PlayReview() {
        attachInterface(null, DESCRIPTOR);
    }

    /** Puts the store's package (signed) on the device, or signs the one already there, and its review service. */
    public static PlayReview install() {
        PlayReview store = new PlayReview();
        ComponentName service = new ComponentName(PACKAGE, "com.google.android.finsky.inappreviewservice.InAppReviewService");
        PackageInfo info = shadowOf(store.app.getPackageManager()).getInternalMutablePackageInfo(PACKAGE);
        if (info == null) {
            info = new PackageInfo();
            info.packageName = PACKAGE;
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = PACKAGE;
            shadowOf(store.app.getPackageManager()).installPackage(info);
            info = shadowOf(store.app.getPackageManager()).getInternalMutablePackageInfo(PACKAGE);
        }
        info.signatures = new Signature[] {new Signature(Base64.decode(CERTIFICATE, Base64.DEFAULT))};
        shadowOf(store.app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(store.app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(BIND));
        shadowOf(store.app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BIND).setPackage(PACKAGE), service, store);
        return store;
    }

    /** The review flow for this package: the store's review screen, to be opened by the app. */
    private Bundle reviewFlow(String packageName) {
        Intent screen = new Intent(REVIEW_SCREEN).setPackage(PACKAGE).putExtra("calling_package", packageName);
        Bundle bundle = new Bundle();
        bundle.putParcelable("confirmation_intent", PendingIntent.getActivity(app, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        bundle.putBoolean("is_review_no_op", false);
        return bundle;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 2) { // requestInAppReview(packageName, extras, callback), one-way
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        String packageName = data.readString();
        if (data.readInt() != 0) {
            Bundle.CREATOR.createFromParcel(data);
        }
        IBinder callback = data.readStrongBinder();
        Parcel call = Parcel.obtain();
        try {
            call.writeInterfaceToken(CALLBACK);
            call.writeInt(1);
            reviewFlow(packageName).writeToParcel(call, 0);
            callback.transact(2, call, null, IBinder.FLAG_ONEWAY);
        } finally {
            call.recycle();
        }
        return true;
    }
}
