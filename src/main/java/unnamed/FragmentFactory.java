/*
 * Resolves class names to classes through a two-level cache, keyed first by class loader and then
 * by name. Lookup failures for fragment classes are wrapped in an instantiation error with a
 * readable message.
 */
package unnamed;

public class FragmentFactory {
    public static final SimpleMap<ClassLoader, SimpleMap<String, Class<?>>> classCache = new SimpleMap<>();

    public static Class<?> loadClass(ClassLoader classLoader, String className) throws ClassNotFoundException {
        SimpleMap cache = classCache;
        // Each loader gets its own map, so the same name under two loaders can resolve to
        // different classes.
        SimpleMap loaderCache = (SimpleMap) cache.getOrDefault(classLoader, null);
        if (loaderCache == null) {
            loaderCache = new SimpleMap();
            cache.put(classLoader, loaderCache);
        }
        Class<?> cls = (Class) loaderCache.getOrDefault(className, null);
        if (cls != null) {
            return cls;
        }
        // The false argument loads the class without running its static initializers. Only
        // successful lookups are cached, so a missing class is searched for again on every call.
        cls = Class.forName(className, false, classLoader);
        loaderCache.put(className, cls);
        return cls;
    }

    public static Class<? extends BaseFragment2> loadFragmentClass(ClassLoader classLoader, String className) {
        try {
            return (Class<? extends BaseFragment2>) loadClass(classLoader, className);
        } catch (ClassNotFoundException e) {
            throw new BaseFragment2.InstantiationException(TextUtil.concat("Unable to instantiate fragment ", className, ": make sure class name exists"), e);
        } catch (ClassCastException e2) {
            throw new BaseFragment2.InstantiationException(TextUtil.concat("Unable to instantiate fragment ", className, ": make sure class is a valid subclass of Fragment"), e2);
        }
    }

    public BaseFragment2 instantiate(String className) {
        throw null;
    }
}
