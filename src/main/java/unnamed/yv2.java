package unnamed;

import okhttp3.Response;

/** Name under which the code holds an okhttp3.Response. */
public final class yv2 extends HttpResponse {
    public yv2(Response response) {
        super(response);
    }
}
