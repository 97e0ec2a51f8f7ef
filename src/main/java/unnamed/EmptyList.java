package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.EmptyList (the shared empty list). */
public final class EmptyList {
    public static final List INSTANCE = CollectionsKt.emptyList();
}
