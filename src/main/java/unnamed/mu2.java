package unnamed;

import okhttp3.Request;
import okhttp3.RequestBody;

/** Name under which the code holds an okhttp3.Request: c is method(), e is body(), a() is newBuilder(). */
public final class mu2 extends HttpRequest {
    public final String c;
    public final RequestBody e;

    public mu2(Request request) {
        super(request);
        this.c = request.method();
        this.e = request.body();
    }

    public a a() {
        return new a(request.newBuilder());
    }

    /** okhttp3.Request.Builder: b is header(name, value), c is method(method, body), a() is build(). */
    public static final class a extends HttpRequest.Builder {
        public a(Request.Builder builder) {
            super(builder);
        }

        public a b(String name, String value) {
            header(name, value);
            return this;
        }

        public a c(String method, RequestBody body) {
            builder.method(method, body);
            return this;
        }

        public mu2 a() {
            return new mu2(builder.build());
        }
    }
}
