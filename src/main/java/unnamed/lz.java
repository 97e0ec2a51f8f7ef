package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.CollectionsKt: t = lastOrNull. */
public final class lz {
    public static Object t(List list) { return CollectionsKt.lastOrNull(list); }
}
