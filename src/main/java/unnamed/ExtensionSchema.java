/*
 * Abstract operations on the extensions of messages, typed by a descriptor T. Concrete subclasses
 * decide how extensions are cleared, found by number, read, parsed, serialized and made immutable.
 */
package unnamed;

import java.util.Map;

/**
 * T must be a descriptor of itself, so the registries returned below are typed to that same
 * descriptor.
 */
public abstract class ExtensionSchema<T extends ExtensionRegistry.ExtensionDescriptor<T>> {
    public abstract void clearExtensions(Object message);

    public abstract Reader2.Container findExtensionByNumber(MessageLite messageLite, MessageType messageType, int number);

    public abstract Object getExtensionValue(Object message);

    public abstract ExtensionRegistry<T> getExtensions(Object message);

    public abstract ExtensionRegistry<T> getMutableExtensions(Object message);

    public abstract boolean hasExtensions(MessageType messageType);

    public abstract void makeImmutable(Object message);

    public abstract void parseExtension(Object message);

    public abstract void parseEntry(Map.Entry entry);

    public abstract void serializeEntry(Map.Entry entry);
}
