/*
 * Adapts an OkHttp interceptor chain to HttpRequest and HttpResponse: the chain's request is
 * wrapped once at construction, and proceed unwraps a request, runs the rest of the chain and
 * wraps its answer.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Interceptor;

/** Name under which the code holds an okhttp3.Interceptor.Chain. */
public class InterceptorChain {
    public final Interceptor.Chain chain;
    public final HttpRequest request;

    public InterceptorChain(Interceptor.Chain chain) {
        this.chain = chain;
        this.request = new HttpRequest(chain.request());
    }

    public HttpResponse proceed(HttpRequest request) {
        try {
            return new HttpResponse(chain.proceed(request.request));
        } catch (IOException e) {
            // Rethrown unchecked so proceed declares no IOException; the original stays as the
            // cause.
            throw new UncheckedIOException(e);
        }
    }
}
