/*
 * Builds a dynamic proxy for one interface, routing every call to the given handler; a null
 * handler returns null instead of a proxy.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class ProxyFactory {

    public static <T> T createProxy(Class<T> cls, InvocationHandler invocationHandler) {
        if (invocationHandler == null) {
            return null;
        }
        return cls.cast(Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(),
                new Class[]{cls},
                invocationHandler));
    }
}
