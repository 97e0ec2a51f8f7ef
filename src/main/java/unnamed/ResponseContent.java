package unnamed;

import okhttp3.ResponseBody;

/** Name under which the code holds an okhttp3.ResponseBody. */
public final class ResponseContent {
    public final ResponseBody body;

    public ResponseContent(ResponseBody body) {
        this.body = body;
    }

    public ContentSource source() {
        return new ContentSource(body.source());
    }
}
