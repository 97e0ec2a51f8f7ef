/*
 * Wraps an okhttp3.Request and, when it is built, copies the request's String tag, if it has one,
 * into a map keyed by class. The nested builder wraps OkHttp's own builder. Each build makes a
 * fresh wrapper, so its tag map is filled again from the newly built request.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/** Name under which the code holds an okhttp3.Request; tags holds its String tag. */
public class HttpRequest {
    public final Request request;
    public final Map<Class<?>, Object> tags = new HashMap<>();

    public HttpRequest(Request request) {
        this.request = request;
        // Only the String tag is looked up, so a request without one leaves the map empty.
        Object tag = request.tag(String.class);
        if (tag != null) {
            tags.put(String.class, tag);
        }
    }

    public Builder newBuilder() {
        return new Builder(request.newBuilder());
    }

    /** okhttp3.Request.Builder. */
    public static class Builder {
        public final Request.Builder builder;

        public Builder(Request.Builder builder) {
            this.builder = builder;
        }

        public Builder header(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(builder.build());
        }
    }
}
