package unnamed;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.CollectionsKt (name used by decompiled callers). */
public final class Lists {
    public static void throwIndexOverflow() { CollectionsKt.throwIndexOverflow(); }
}
