/*
 * Adapts messages of the extendable message type to a generic extension schema. It detects
 * extendable prototypes, hands out their extension set for reading or for writing, freezes that
 * set, and looks up extension descriptors in a registry.
 */
package unnamed;

import java.util.Map;

public final class ExtensionSchema2 extends ExtensionSchema<Reader2.ExtensionDescriptor> {
    @Override
    public final boolean hasExtensions(MessageType prototype) {
        // Only instances of the extendable message class report extensions, and any other
        // prototype yields false.
        return prototype instanceof Reader2.ExtendableMessage;
    }

    @Override
    public final hu0<Reader2.ExtensionDescriptor> getExtensions(Object message) {
        return ((Reader2.ExtendableMessage) message).extensions;
    }

    @Override
    public final hu0<Reader2.ExtensionDescriptor> getMutableExtensions(Object message) {
        Reader2.ExtendableMessage message2 = (Reader2.ExtendableMessage) message;
        hu0 extensions = message2.extensions;
        // When flag b is set on the current set, the message first gets a clone of it, so writes
        // go to that copy and leave the earlier set untouched.
        if (extensions.b) {
            message2.extensions = extensions.clone();
        }

        return message2.extensions;
    }

    @Override
    public final void makeImmutable(Object message) {
        ((Reader2.ExtendableMessage) message).extensions.h();
    }

    @Override
    public final void a(Map.Entry extension) {
        Reader2.ExtensionDescriptor descriptor = (Reader2.ExtensionDescriptor) extension.getKey();
    }

    @Override
    public final Object g(Object extension) {
        Reader2.Container extension2 = (Reader2.Container) extension;
        throw new NullPointerException();
    }

    @Override
    public final void j(Map.Entry extensionField) {
        Reader2.ExtensionDescriptor field = (Reader2.ExtensionDescriptor) extensionField.getKey();
        throw new NullPointerException();
    }

    @Override
    public final void h(Object object) {
        Reader2.Container extensionList = (Reader2.Container) object;
        throw new NullPointerException();
    }

    @Override
    public final void i(Object object) {
        Reader2.Container extension = (Reader2.Container) object;
        throw new NullPointerException();
    }

    @Override
    public final Reader2.Container findExtensionByNumber(mr0 extensionRegistry, MessageType containingTypeDefaultInstance, int fieldNumber) {
        // The registry map is keyed by field number together with the containing default instance,
        // so the same number under another message type finds nothing and yields null.
        return extensionRegistry.a.get(new mr0.a(fieldNumber, containingTypeDefaultInstance));
    }
}
