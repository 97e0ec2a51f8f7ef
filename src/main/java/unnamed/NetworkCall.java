/*
 * Interface over one HTTP exchange: request building, body scheduling, response reading, delay
 * lookup, flush, cancel, close and release.
 */
package unnamed;

public interface NetworkCall {
    long getDelay(HttpResponse response);

    HttpResponse.Builder buildRequest(boolean flag);

    void close();

    void release(Request2 call);

    Sink schedule(Request2 request, long length);

    DataSource openResponseBody(HttpResponse response);

    void flush();

    void cancel();

    HttpConnection connection();
}
