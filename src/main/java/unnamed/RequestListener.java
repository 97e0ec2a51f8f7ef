/*
 * Producer listener that adds callbacks for request start, response, error and completion.
 */
package unnamed;

public interface RequestListener extends ProducerListener2 {
    void onError(ProducerListenerBridge context, Throwable error);

    void onResponse(RequestEvent response);

    void onStart(ProducerListenerBridge context);

    void onComplete(ProducerListenerBridge context);
}
