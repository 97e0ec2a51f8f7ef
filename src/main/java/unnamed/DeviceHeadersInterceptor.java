/*
 * Adds device and client headers to every outgoing OkHttp request. On the first call it loads an
 * installation id once, by blocking on DeviceIdLoader under double-checked locking, and later
 * calls reuse that id. Each request is rebuilt with a fixed content type, platform and client
 * version, plus the manufacturer, model and OS release. The id header is added only when the
 * stored id parses as a UUID.
 */
package unnamed;

import android.os.Build;

import java.io.IOException;
import java.util.UUID;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class DeviceHeadersInterceptor implements Interceptor {
    /**
     * Both fields are volatile, and installationId is written before initialized. A thread that
     * sees initialized as true therefore also sees the loaded id.
     */
    public volatile boolean initialized;
    public volatile String installationId;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!this.initialized) {
            synchronized (this) {
                // Checked again inside the lock, so threads that race past the outer check load
                // the id only once.
                if (!this.initialized) {
                    // Blocks the calling network thread until the loader finishes. A null result
                    // is allowed and means no id header is ever sent.
                    this.installationId = (String) Coroutines.runBlocking(new DeviceIdLoader(2, null));
                    this.initialized = true;
                }
                Unit unit = Unit.INSTANCE;
            }
        }
        Request.Builder b = request.newBuilder();
        b.header("Content-Type", "application/json");
        b.header("IGMobileDevice", "Android");
        b.header("x-ig-os-name", "android");
        String str = Build.MANUFACTURER;
        // getClass() acts only as a null check. A null build field throws NullPointerException
        // rather than setting a null header.
        str.getClass();
        b.header("x-ig-manufacturer", str);
        String str2 = Build.MODEL;
        str2.getClass();
        b.header("x-ig-model", str2);
        String str3 = Build.VERSION.RELEASE;
        str3.getClass();
        b.header("x-ig-os-version", str3);
        b.header("x-ig-client-version", "3.31.1");
        String installationId = this.installationId;
        if (installationId != null) {
            Object m = null;
            // Any Throwable from the parse is captured as a failure value instead of escaping, so
            // a bad id never fails the request.
            try {
                m = UUID.fromString(installationId);
            } catch (Throwable th) {
                m = ResultKt.createFailure(th);
            }
            String id = null;
            // Only a well-formed UUID is sent
            if (!(m instanceof Result.Failure)) {
                id = installationId;
            }
            if (id != null) {
                b.header("x-ig-idfv", id);
            }
        }
        // Keeps the original method and body. header() replaces any earlier value of the same
        // name.
        b.method(request.method(), request.body());
        return chain.proceed(b.build());
    }
}
