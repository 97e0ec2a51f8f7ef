/*
 * Builds one combined message-info provider from a fixed provider and a descriptor-based provider
 * loaded by reflection when available. The combined list asks its providers in order. For a class
 * that both support, MessageInfoFactory.INSTANCE answers before the reflective one.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageInfoFactoryHolder {
    /**
     * Fallback that supports no class, so the combined list never reaches its getFactory.
     */
    public static final MessageInfoProvider EMPTY_FACTORY = new MessageInfoProvider() {
        @Override
        public final MessageInfo getFactory(Class<?> cls) {
            throw new IllegalStateException("This should never be called.");
        }

        @Override
        public final boolean isSupported(Class<?> cls) {
            return false;
        }
    };
    public final MessageInfoFactoryList messageInfoFactory;

    public static final class MessageInfoFactoryList implements MessageInfoProvider {
        public MessageInfoProvider[] factories;

        @Override
        public final MessageInfo getFactory(Class<?> cls) {
            // The first provider that supports the class answers. When none does, an error is
            // logged and null is returned, so callers must handle null.
            for (MessageInfoProvider provider : this.factories) {
                if (provider.isSupported(cls)) {
                    return provider.getFactory(cls);
                }
            }
            Logs.error("No factory is available for message type: ".concat(cls.getName()));
            return null;
        }

        @Override
        public final boolean isSupported(Class<?> cls) {
            for (MessageInfoProvider provider : this.factories) {
                if (provider.isSupported(cls)) {
                    return true;
                }
            }
            return false;
        }
    }

    public MessageInfoFactoryHolder() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        MessageInfoProvider provider;
        ProtoRuntime protoRuntime = ProtoRuntime.INSTANCE;
        MessageInfoProvider[] providers = new MessageInfoProvider[2];
        // Use the descriptor-based factory when it is on the classpath, else the empty one.
        try {
            Class<?> cls = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
            // getInstance is static and takes no arguments, so the receiver passed to invoke is
            // ignored. Any lookup or invocation error also leads to EMPTY_FACTORY.
            provider = (MessageInfoProvider) cls.getDeclaredMethod("getInstance", null).invoke(cls, new Object[0]);
        } catch (Exception unused) {
            provider = EMPTY_FACTORY;
        }
        // The order matters: slot 0 is checked first by MessageInfoFactoryList.
        providers[0] = MessageInfoFactory.INSTANCE;
        providers[1] = provider;
        MessageInfoFactoryList factoryList = new MessageInfoFactoryList();
        factoryList.factories = providers;
        this.messageInfoFactory = factoryList;
        Charset charset = ProtoInternal.CHARSET;
    }
}
