/*
 * Builds a tl2 once, at class load, from a map of seven classes to handler objects plus a second
 * map, and exposes it as REGISTRY. Subclasses supply create().
 */
package unnamed;

import java.util.HashMap;

public abstract class TypeRegistry {
    public static final tl2 REGISTRY;

    static {
        HashMap registered = new HashMap<>();
        HashMap excluded = new HashMap<>();
        registered.put(TypeRegistry.class, xi.a);
        // excluded starts empty, so each remove leaves it unchanged and it reaches tl2 empty.
        excluded.remove(TypeRegistry.class);
        registered.put(ux.class, qi.a);
        excluded.remove(ux.class);
        registered.put(yf3.class, zi.a);
        excluded.remove(yf3.class);
        registered.put(rt1.class, ti.a);
        excluded.remove(rt1.class);
        registered.put(ot1.class, si.a);
        excluded.remove(ot1.class);
        registered.put(g71.class, ri.a);
        excluded.remove(g71.class);
        registered.put(ia3.class, yi.a);
        excluded.remove(ia3.class);
        // Both maps are passed as copies, so the local maps are not shared with the registry.
        REGISTRY = new tl2(new HashMap<>(registered), new HashMap<>(excluded), tl2.a.a);
    }

    public abstract ux create();
}
