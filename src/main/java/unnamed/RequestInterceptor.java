package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Name under which the code implements an okhttp3.Interceptor over the wrapper types below. */
public interface RequestInterceptor extends Interceptor {
    HttpResponse intercept(InterceptorChain chain);

    @Override
    default Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            return intercept(new InterceptorChain(chain)).response;
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }
}
