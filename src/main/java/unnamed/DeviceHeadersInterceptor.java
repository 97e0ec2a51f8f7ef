package unnamed;

import android.os.Build;

import java.util.UUID;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class DeviceHeadersInterceptor implements hj1 {
    public volatile boolean initialized;
    public volatile String installationId;

    @Override
    public yv2 a(ip2 chain) {
        mu2 request = chain.f;
        // The id is loaded only once, under the lock. It is written before initialized is set, so
        // a thread that sees initialized as true also sees the id.
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    this.installationId = (String) Coroutines.runBlocking(new DeviceIdLoader(2, null));
                    this.initialized = true;
                }
                Unit unit = Unit.INSTANCE;
            }
        }
        mu2.a b = request.a();
        b.b("Content-Type", "application/json");
        b.b("IGMobileDevice", "Android");
        b.b("x-ig-os-name", "android");
        String str = Build.MANUFACTURER;
        str.getClass();
        b.b("x-ig-manufacturer", str);
        String str2 = Build.MODEL;
        str2.getClass();
        b.b("x-ig-model", str2);
        String str3 = Build.VERSION.RELEASE;
        str3.getClass();
        b.b("x-ig-os-version", str3);
        b.b("x-ig-client-version", "3.31.1");
        // The volatile field is read once here so the null check and the UUID check use the same
        // value.
        String installationId = this.installationId;
        if (installationId != null) {
            Object m = null;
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
                b.b("x-ig-idfv", id);
            }
        }
        b.c(request.c, request.e);
        return chain.b(b.a());
    }
}
