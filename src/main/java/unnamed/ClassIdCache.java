package unnamed;

import java.util.HashMap;

public final class ClassIdCache {
    public static final HashMap idCache = new HashMap();
    public ModelBuilder<?> model;

    // Models without an own type id get a negative id per class, in the order first seen.
    public static int typeId(ModelBuilder<?> modelBuilder) {
        int i = modelBuilder.getTypeId();
        if (i != 0) {
            return i;
        }
        Class<?> cls = modelBuilder.getClass();
        HashMap cache = ClassIdCache.idCache;
        Integer id = (Integer) cache.get(cls);
        if (id == null) {
            // Ids grow with cache size: first class -1, second -2, so class ids never repeat.
            id = -cache.size() - 1;
            cache.put(cls, id);
        }
        return id;
    }
}
