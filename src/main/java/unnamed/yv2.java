package unnamed;

import okhttp3.Response;

/** Name under which the code holds an okhttp3.Response. */
public final class yv2 {
    public final Response response;

    public yv2(Response response) {
        this.response = response;
    }
}
