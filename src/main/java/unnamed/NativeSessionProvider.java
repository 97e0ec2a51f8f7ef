/*
 * Gives access to native crash sessions even before the real NativeSessionSource is available. The
 * constructor registers a DelegateReceiver with the deferred provider. Until delegate holds a
 * source, lookups fall back to NO_OP_SESSION and the crash-data checks answer false. openSession
 * never reads delegate and is always queued through the deferred provider, so a session opened
 * early still reaches the source once it arrives.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeSessionProvider implements NativeSessionSource {
    public static final NoOpSessionFile NO_OP_SESSION = new NoOpSessionFile();
    /**
     * Starts null and is read with get on every call, so a source stored later is seen by the next
     * lookup.
     */
    public final AtomicReference<NativeSessionSource> delegate = new AtomicReference<>(null);
    public final DeferredProvider<NativeSessionSource> deferredProvider;

    public static final class NoOpSessionFile implements NativeSessionFile {
    }

    /**
     * deferredProvider must be an OptionalDeferredProvider, because both the constructor and
     * openSession cast it.
     */
    public NativeSessionProvider(DeferredProvider<NativeSessionSource> deferredProvider) {
        this.deferredProvider = deferredProvider;
        DelegateReceiver delegateReceiver = new DelegateReceiver(this);
        ((OptionalDeferredProvider) deferredProvider).whenAvailable(delegateReceiver);
    }

    @Override
    public final NativeSessionFile getSessionFile(String str) {
        NativeSessionSource usecaseFwCameraConfig = this.delegate.get();
        return usecaseFwCameraConfig == null ? NO_OP_SESSION : usecaseFwCameraConfig.getSessionFile(str);
    }

    @Override
    public final boolean hasCrashDataForCurrentSession() {
        NativeSessionSource usecaseFwCameraConfig = this.delegate.get();
        return usecaseFwCameraConfig != null && usecaseFwCameraConfig.hasCrashDataForCurrentSession();
    }

    @Override
    public final boolean hasCrashDataForSession(String str) {
        NativeSessionSource usecaseFwCameraConfig = this.delegate.get();
        return usecaseFwCameraConfig != null && usecaseFwCameraConfig.hasCrashDataForSession(str);
    }

    @Override
    public final void openSession(String str, long j, SessionSnapshot sessionSnapshot) {
        String message = FirebaseTokenHandler.concatStrings("Deferring native open session: ", str);
        // Logs at verbose level (2 is Log.VERBOSE) only when the Crashlytics tag allows it.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        DeferredOpenSession deferredOpenSession = new DeferredOpenSession(str, j, sessionSnapshot);
        ((OptionalDeferredProvider) this.deferredProvider).whenAvailable(deferredOpenSession);
    }
}
