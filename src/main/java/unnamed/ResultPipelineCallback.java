package unnamed;

/**
 * Runs the first producer and falls back to the second one when the first one fails or its
 * final result is not big enough.
 */
public final class ResultPipelineCallback implements qj2<jo0> {
    public final fv2 pipeline;
    public final pf3 errorHandler;

    public ResultPipelineCallback(fv2 producer, pf3 mapper) {
        this.pipeline = producer;
        this.errorHandler = mapper;
    }

    /**
     * Starts the first producer with an observer wrapping the consumer.
     * @param consumer The supplied consumer
     * @param listener The supplied producer context
     */
    @Override
    public final void a(r20<jo0> consumer, rj2 listener) {
        ResultObserver observer = new ResultObserver(
                consumer, listener);
        // Only the first producer runs here; errorHandler is reached through the observer.
        pipeline.a(observer, listener);
    }

    /**
     * Consumes the results of the first producer
     */
    public final class ResultObserver extends bi0<jo0, jo0> {
        public final rj2 request;

        public ResultObserver(r20 consumer,
                              rj2 request) {
            super(consumer);
            this.request = request;
        }

        @Override
        public final void h(Throwable th) {
            // When the first producer fails, the original consumer and request go to errorHandler.
            errorHandler.a(this.b, this.request);
        }

        @Override
        public final void i(int status,
                            Object newResult) {
            ResultPipelineCallback.ResultObserver observer = this;
            jo0 newEI = (jo0) newResult;
            rj2 iProducerListener2 = observer.request;
            fg1 settings = iProducerListener2.j();
            boolean complete = tm.e(status);
            // Throws NullPointerException when j() returns null.
            settings.getClass();

            boolean encodedImage = false;
            if (newEI != null) {
                newEI.y();
                int w = newEI.i;
                // When i is 90 or 270, l and k are passed to wj0.f in swapped order; any other
                // value keeps the order k, l.
                if (w == 90 || w == 270) {
                    newEI.y();
                    w = newEI.l;
                    newEI.y();
                    encodedImage = wj0.f(w, newEI.k);
                } else {
                    newEI.y();
                    w = newEI.k;
                    newEI.y();
                    encodedImage = wj0.f(w, newEI.l);
                }
            }
            if (newEI != null && encodedImage) {
                if (complete && encodedImage) {
                    observer.b.b(status, newEI);
                } else {
                    // A passing result that is not complete is forwarded with bit 0 of status
                    // cleared; for example, 5 becomes 4.
                    observer.b.b(status & -2, newEI);
                }
            }
            // Only a complete result that fails the check triggers the fallback, and only when
            // settings.a() is false. Such a result goes to jo0.h first. A result that fails the
            // check while not complete is dropped.
            if (complete && !encodedImage && !settings.a()) {
                jo0.h(newEI);
                errorHandler.a(observer.b, iProducerListener2);
            }
        }
    }
}
