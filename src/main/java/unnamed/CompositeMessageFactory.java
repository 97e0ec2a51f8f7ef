/*
 * Message factory that routes each lookup to the first of its delegate registries that reports it
 * contains the message type. findHolder and contains scan the delegates in the same order, so a
 * type claimed by two delegates always resolves through the earlier one.
 */
package unnamed;

public final class CompositeMessageFactory implements ClassRegistry {

    public final ClassRegistry[] factories;

    public CompositeMessageFactory(ClassRegistry... factories) {
        super();
        this.factories = factories;
    }

    @Override
    public final MessageSerializer findHolder(Class messageType) {
        var i = 0;
        // Only indices 0 and 1 are visited, so the array must hold at least two factories or the
        // access throws ArrayIndexOutOfBoundsException. Any entries after the second are never
        // consulted.
        while (i < 2) {
            var factory = this.factories[i];
            if (factory.contains(messageType)) {
                return factory.findHolder(messageType);
            }
            i += 1;
        }
        // Reached only when neither delegate contains the type. The caller receives null after the
        // error is logged.
        Logs.error("No factory is available for message type: ".concat(messageType.getName()));
        return null;
    }

    @Override
    public final boolean contains(Class messageType) {
        var i = 0;
        while (i < 2) {
            if (this.factories[i].contains(messageType)) {
                return true;
            }
            i += 1;
        }
        return false;
    }
}
