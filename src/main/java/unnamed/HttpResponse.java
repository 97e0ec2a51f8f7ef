/*
 * Wraps an okhttp3.Response and its body, if any, in a ResponseContent. The builder copies code,
 * message and body into public fields that callers may change. build then applies those fields to
 * a rebuilt copy of the original response and unwraps the body again.
 */
package unnamed;

import okhttp3.Response;

/** Name under which the code holds an okhttp3.Response; its builder exposes code, message and body as fields. */
public class HttpResponse {
    public final Response response;
    public final ResponseContent body;

    public HttpResponse(Response response) {
        this.response = response;
        this.body = response.body() == null ? null : new ResponseContent(response.body());
    }

    public Builder newBuilder() {
        return new Builder(response);
    }

    public static final class Builder {
        private final Response response;
        public int code;
        public String message;
        public ResponseContent body;

        Builder(Response response) {
            this.response = response;
            this.code = response.code();
            this.message = response.message();
            this.body = response.body() == null ? null : new ResponseContent(response.body());
        }

        public HttpResponse build() {
            // Edits to the code, message or body fields take effect only here, and a null body
            // field builds a response with no body.
            return new HttpResponse(response.newBuilder().code(code).message(message).body(body == null ? null : body.body).build());
        }
    }
}
