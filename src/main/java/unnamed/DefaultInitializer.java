/*
 * The constructor builds an EmptyLayer and a ColorRGBA(0, 0), then sets that color from
 * ColorRGBA.DEFAULT.
 */
package unnamed;

public final class DefaultInitializer {

    public DefaultInitializer() {
        new EmptyLayer();
        final ColorRGBA color = new ColorRGBA(0, 0);
        color.set(ColorRGBA.DEFAULT);
    }
}
