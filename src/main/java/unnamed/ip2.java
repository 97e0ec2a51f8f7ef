package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Interceptor;

/** Name under which the code holds an okhttp3.Interceptor.Chain: f is request(), b(request) is proceed(request). */
public final class ip2 {
    public final Interceptor.Chain chain;
    public final mu2 f;

    public ip2(Interceptor.Chain chain) {
        this.chain = chain;
        this.f = new mu2(chain.request());
    }

    public yv2 b(mu2 request) {
        try {
            return new yv2(chain.proceed(request.request));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
