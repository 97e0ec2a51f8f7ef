package unnamed;

/**
 * Per-request state holding the consumer of the encoded image and its listener. fetchStartTime
 * starts at 0.
 */
public class FetchState {

    public final ConsumerResult<EncodedImage> consumer;
    public final ProducerListenerBridge listener;
    public long fetchStartTime;

    public FetchState(ConsumerResult<EncodedImage> consumer, ProducerListenerBridge listener) {
        this.consumer = consumer;
        this.listener = listener;
        this.fetchStartTime = 0L;
    }
}
