/*
 * Per-fetch record for an image request: the consumer that receives the encoded image, the
 * producer context, and a start time that begins at 0 until a caller sets it.
 */
package unnamed;

public class FetchState {

    public final com.facebook.imagepipeline.producers.Consumer<com.facebook.imagepipeline.image.EncodedImage> consumer;
    public final com.facebook.imagepipeline.producers.ProducerContext listener;
    public long fetchStartTime;

    public FetchState(com.facebook.imagepipeline.producers.Consumer<com.facebook.imagepipeline.image.EncodedImage> consumer, com.facebook.imagepipeline.producers.ProducerContext listener) {
        this.consumer = consumer;
        this.listener = listener;
        this.fetchStartTime = 0L;
    }
}
