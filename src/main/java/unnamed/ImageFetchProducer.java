/*
 * Base for producers that load an image locally on an executor. fetch records a local origin,
 * wraps the request in a LocalFetchTask, registers a cleanup that cancels that task, and submits
 * it. Subclasses supply the request tag and the loadLocal step. decode is a helper that turns a
 * stream into a CloseableImage through the decoder and closes the stream whether or not decoding
 * succeeds.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public abstract class ImageFetchProducer implements ProducerListener<CloseableImage> {

    public final Executor executor;
    public final Decoder decoderFactory;

    public ImageFetchProducer(Executor executor, Decoder decoderFactory) {
        this.executor = executor;
        this.decoderFactory = decoderFactory;
    }

    public final CloseableImage decode(final InputStream inputStream, final int i) throws IOException {
        // Releaser attached to the decoded reference created below.
        final CloseableReference.a releaser = CloseableReference.k;
        CloseableReference closeableReference = null;
        final Decoder decoder = this.decoderFactory;
        final CloseableImage image;
        try {
            // A size of zero or less decodes at full size, and a positive size is passed to
            // decodeSized.
            if (i <= 0) {
                closeableReference = CloseableReference.of(decoder.decode(inputStream), releaser);
            } else {
                closeableReference = CloseableReference.of(decoder.decodeSized(inputStream, i), releaser);
            }
            image = new CloseableImage(closeableReference);
        } catch (final Throwable t) {
            StreamUtils.closeQuietly(inputStream);
            CloseableReference.closeSafely(closeableReference);
            throw t;
        }
        // On success, the stream and this method's reference are closed once the image has been
        // built from that reference.
        StreamUtils.closeQuietly(inputStream);
        closeableReference.close();
        return image;
    }

    public abstract String getRequestTag();

    public abstract CloseableImage loadLocal(final ImageRequest imageRequest) throws IOException;

    @Override
    public final void fetch(final Callback2<CloseableImage> callback2, final ProducerListenerBridge producerListenerBridge) {
        final ProducerListener2 listener = producerListenerBridge.getListener();
        final ImageRequest mSourceUri = producerListenerBridge.getImageRequest();
        producerListenerBridge.putOriginExtra("local", "fetch");
        final LocalFetchTask localFetchTask = new LocalFetchTask(this, callback2, listener, producerListenerBridge, this.getRequestTag(), mSourceUri, listener, producerListenerBridge);
        // The cancel hook is registered before the task is queued, so a cancel that arrives while
        // the task waits on the executor still reaches it.
        producerListenerBridge.addCallbacks(new FetchCancelCallback(localFetchTask));
        this.executor.execute(localFetchTask);
    }
}
