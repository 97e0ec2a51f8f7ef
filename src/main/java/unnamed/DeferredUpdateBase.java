/*
 * Defers a subclass's onFlush work until the node is next used. reset and markDirty mark the node
 * dirty and pending, and apply or createSprite call start first. start runs onFlush once if
 * pending is set. If it is still pending and the parent is not another deferred node, start
 * repeats it. reset also passes upward to a parent that implements ProgressControl.
 */
package unnamed;

public class DeferredUpdateBase extends SceneNode implements ProgressControl {
    public final boolean deferrable = true;
    public boolean pending = true;

    public final void markDirty() {
        DeferredUpdateNode node = (DeferredUpdateNode) this;
        node.dirty = true;
        node.pending = true;
    }

    @Override
    public final void reset() {
        DeferredUpdateNode node = (DeferredUpdateNode) this;
        node.dirty = true;
        node.pending = true;
        SceneNode pe = parent;
        if (pe instanceof ProgressControl) {
            ((ProgressControl) pe).reset();
        }
    }

    @Override
    public final void start() {
        if (deferrable) {
            SceneNode pe = parent;
            int count = 0;
            if (pending) {
                pending = false;
                onFlush();
                // Retries a few times while flushing keeps marking itself pending.
                if (pending && !(pe instanceof DeferredUpdateBase)) {
                    // At most five extra flushes; if pending is still set after them, start
                    // returns and the next use tries again.
                    while (count < 5) {
                        pending = false;
                        onFlush();
                        if (!pending) return;
                        count++;
                    }
                }
            }
        }
    }

    @Override
    public void apply(TypedValue2 map, float w) {
        start();
        super.apply(map, w);
    }

    @Override
    public SpriteNode createSprite(float x, float y) {
        start();
        return super.createSprite(x, y);
    }

    @Override
    public final void flush() {
        reset();
    }

    public void onFlush() {
        throw null;
    }
}
