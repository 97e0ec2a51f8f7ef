package unnamed;

/** Name under which the code implements an okhttp3.Interceptor: a(chain) is intercept(chain). */
public interface hj1 extends RequestInterceptor {
    yv2 a(ip2 chain);

    @Override
    default HttpResponse intercept(InterceptorChain chain) {
        return a(new ip2(chain.chain));
    }
}
