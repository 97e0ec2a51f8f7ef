package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Name under which the code implements an okhttp3.Interceptor: a(chain) is intercept(chain). */
public interface hj1 extends Interceptor {
    yv2 a(ip2 chain);

    @Override
    default Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            return a(new ip2(chain)).response;
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }
}
