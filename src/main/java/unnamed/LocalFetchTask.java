/*
 * Task run on the producer's executor. It calls the owner's loadLocal and tells the listener
 * whether this producer yielded an image, recording "local" as the origin. On success it also puts
 * the image's color space into the context. A null load is reported with false and returned as
 * null.
 */
package unnamed;

import java.io.IOException;

public final class LocalFetchTask extends ProducerTask<CloseableImage> {
    public final ImageRequest request;
    public final ImageFetchProducer owner;
    public final ProducerListener2 listener;
    public final ProducerListenerBridge producerContext;

    /**
     * The listener and context also go to the superclass, and copies are kept here for
     * produceResult.
     */
    public LocalFetchTask(
            final ImageFetchProducer owner,
            final Callback2<CloseableImage> callback2,
            final ProducerListener2 producerListener2,
            final ProducerListenerBridge producerListenerBridge,
            final String requestTag,
            final ImageRequest request,
            final ProducerListener2 listener,
            final ProducerListenerBridge producerContext
    ) {
        super(callback2, producerListener2, producerListenerBridge, requestTag);
        this.owner = owner;
        this.request = request;
        this.listener = listener;
        this.producerContext = producerContext;
    }

    @Override
    public final void onSuccess(final CloseableImage closeableImage) {
        // Closes the produced image with closeSafely.
        CloseableImage.closeSafely(closeableImage);
    }

    @Override
    public final CloseableImage produceResult() throws IOException {
        final CloseableImage loadLocal = this.owner.loadLocal(this.request);
        if (loadLocal == null) {
            this.listener.onUltimateProducerReached(this.producerContext, this.owner.getRequestTag(), false);
            this.producerContext.putOriginExtra("local", "fetch");
            return null;
        }
        // Metadata is parsed before success is reported, and parsed again if needed before
        // colorSpace is read for the extra.
        loadLocal.parseMetaData();
        this.listener.onUltimateProducerReached(this.producerContext, this.owner.getRequestTag(), true);
        this.producerContext.putOriginExtra("local", "fetch");
        loadLocal.parseMetaDataIfNeeded();
        this.producerContext.putExtra(loadLocal.colorSpace, "image_color_space");
        return loadLocal;
    }
}
