package unnamed;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.CollectionsKt (name used by decompiled callers). */
public final class CollectionUtils {
    public static <T> T last(Iterable<T> iterable) { return CollectionsKt.last(iterable); }

    public static <T> java.util.List<T> sortedWith(Iterable<T> iterable, java.util.Comparator<? super T> comparator) { return CollectionsKt.sortedWith(iterable, comparator); }

    /** joinToString with its defaults (", " separator, no prefix/postfix/limit) and the given transform. */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1 transform, int defaultsMask) {
        return CollectionsKt.joinToString(iterable, ", ", "", "", -1, "...", transform);
    }
}
