/*
 * Decides whether an observer class gets lifecycle callbacks from generated adapters or from
 * reflection, and caches that choice in the two shared static maps. resolveInfo tries a class
 * named after the observer with a _LifecycleAdapter suffix, then scans for OnLifecycleEvent
 * methods, then merges the adapter constructor lists of OnStateChangeSource supertypes, resolving
 * them recursively. createAdapter builds an adapter from one such constructor.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class ClassInfoCache {

	/**
	 * Class to its list of adapter constructors; filled only when the class resolves to 2.
	 */
	public static final HashMap eventMap =  new HashMap();
	/**
	 * Class to its result, 1 or 2; a 0 is never stored, so failed lookups are retried.
	 */
	public static final HashMap adapterCache = new HashMap();

	/**
	 * Reflection failures are logged and yield null.
	 */
	public static GeneratedAdapter createAdapter(Constructor con, OnStateChangeSource src) {
		GeneratedAdapter adapter = null;

		try {
			Object instance = con.newInstance(src);
			adapter = (GeneratedAdapter)instance;
		} catch (IllegalAccessException e) {
			Logger2.log(e);
		} catch (InstantiationException e) {
			Logger2.log(e);
		} catch (InvocationTargetException e) {
			Logger2.log(e);
		}

		return adapter;
	}

	/**
	 * Returns 2 when generated adapter constructors were collected for the class, 1 otherwise
	 * and 0 on a lookup error. Results other than errors are cached.
	 */
	public static int resolveInfo(Class klass) {
		// Cached result, if any
		Integer cached = (Integer)adapterCache.get(klass);
		if (cached != null) {
			return cached;
		}

		int type = 1;
		// Classes without a canonical name, such as anonymous ones, are cached as 1.
		if (klass.getCanonicalName() != null) {
			List adapters = null;
			Constructor constructor;

			try {
				Package p = klass.getPackage();
				String fullPackage = klass.getCanonicalName();
				String info = p != null ? p.getName() : "";
				// For com.example.Outer.Inner this keeps Outer.Inner, which goes through
				// StringUtil.replace with "." and "_", gains the _LifecycleAdapter suffix and gets
				// com.example back as prefix.
				String adapterName = info.length() == 0 ? fullPackage : fullPackage.substring(info.length() + 1);
				String anotherPackage = StringUtil.replace(adapterName, ".", "_").concat("_LifecycleAdapter");
				adapterName = anotherPackage;
				if (info.length() != 0) {
					adapterName = info + '.' + anotherPackage;
				}

				// setAccessible lets a non-public constructor be invoked later.
				constructor = Class.forName(adapterName).getDeclaredConstructor(klass);
				if (!constructor.isAccessible()) {
					constructor.setAccessible(true);
				}
			} catch (ClassNotFoundException e) {
				constructor = null;
			} catch (NoSuchMethodException e) {
				Logger2.log(e);
				// An adapter class without a constructor taking the observer returns 0 uncached.
				return 0;
			}

			if (constructor != null) {
				eventMap.put(klass, AdapterFactory.listOf(constructor));
				type = 2;
			} else {
				CallbackCache callbackCache = CallbackCache.instance;
				HashMap hasLifecycleMethods = callbackCache.hasLifecycleMethods;
				Boolean known = (Boolean)hasLifecycleMethods.get(klass);
				boolean hasMethods;
				if (known == null) {
					Method[] methods;
					try {
						methods = klass.getDeclaredMethods();
					} catch (NoClassDefFoundError e) {
						throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", e);
					}

					hasMethods = false;
					for (int index = 0, count = methods.length; index < count; ++index) {
						if (methods[index].getAnnotation(OnLifecycleEvent.class) != null) {
							// One annotated method suffices; the class keeps type 1 after
							// createInfo records its methods.
							callbackCache.createInfo(klass, methods);
							hasMethods = true;
							break;
						}
					}

					if (!hasMethods) {
						hasLifecycleMethods.put(klass, Boolean.FALSE);
					}
				} else {
					hasMethods = known;
				}

				if (!hasMethods) {
					Class superclass = klass.getSuperclass();
					// If any qualifying supertype resolves to 1, the class is cached as 1.
					if (superclass != null && OnStateChangeSource.class.isAssignableFrom(superclass)) {
						if (resolveInfo(superclass) == 1) {
							adapterCache.put(klass, 1);
							return 1;
						}

						// Copied so the addAll calls below leave the superclass's own list
						// unchanged.
						adapters = new ArrayList((Collection)eventMap.get(superclass));
					}

					Class[] interfaces = klass.getInterfaces();

					for (int index = 0; index < interfaces.length; ++index) {
						Class iface;
						try {
							iface = interfaces[index];
						} catch (ArrayIndexOutOfBoundsException e) {
							ErrorLogger.report(e.getMessage());
							return 0;
						}

						if (iface != null && OnStateChangeSource.class.isAssignableFrom(iface)) {
							if (resolveInfo(iface) == 1) {
								adapterCache.put(klass, 1);
								return 1;
							}

							if (adapters == null) {
								adapters = new ArrayList();
							}

							adapters.addAll((Collection)eventMap.get(iface));
						}
					}

					if (adapters != null) {
						eventMap.put(klass, adapters);
						type = 2;
					}
				}
			}
		}

		adapterCache.put(klass, type);
		return type;
	}
}
