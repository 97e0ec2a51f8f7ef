/*
 * A pipeline producer step that reports a fixed name and the "pipe_ui" value. It hands back each
 * consumer unchanged, so this step adds no cache lookup or wrapping of its own.
 */
package unnamed;

import java.util.Objects;

public final class BitmapMemoryCacheGetProducer extends ProducerBase {
    @Override
    public final String c() {
        return "BitmapMemoryCacheGetProducer";
    }

    @Override
    public final String b() {
        return "pipe_ui";
    }

    @Override
    public final Callback<ey<ClosableSource>> d(
            Callback<ey<ClosableSource>> consumer,
            et context,
            boolean movable) {
        // The context is only null-checked and never read, and the caller's callback object itself
        // is returned.
        Objects.requireNonNull(consumer);
        Objects.requireNonNull(context);
        return consumer;
    }

    public BitmapMemoryCacheGetProducer(
            wi1 executorSupplier,
            tf0 config,
            qj2 producerListener
            ) {
        super(executorSupplier, config, producerListener);
    }
}
