package unnamed;

import okhttp3.Interceptor;

/** Name under which the code holds an okhttp3.Interceptor.Chain: f is request(), b(request) is proceed(request). */
public final class ip2 extends InterceptorChain {
    public final mu2 f;

    public ip2(Interceptor.Chain chain) {
        super(chain);
        this.f = new mu2(chain.request());
    }

    public yv2 b(mu2 request) {
        return new yv2(proceed(request).response);
    }
}
