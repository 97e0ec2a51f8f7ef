/*
 * Builds small sets from varargs arguments and, as an ab2, hands out a new LinkedHashMap on each
 * call to d().
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class CollectionFactory implements ab2 {
    public static final CollectionFactory INSTANCE = new CollectionFactory();





    public static HashSet newHashSetOf(Object... element) {
        HashSet hashSet = new HashSet(y02.l(element.length));
        bf.l(element, hashSet);
        return hashSet;
    }

    /**
     * With no elements this returns fo0.g. With one element it returns Collections.singleton,
     * which is immutable, and with more it returns a LinkedHashSet that keeps argument order.
     */
    public static Set setOf(Object... element) {
        if (element.length > 0) {
            if (element.length != 1) {
                LinkedHashSet linkedHashSet = new LinkedHashSet(y02.l(element.length));
                bf.l(element, linkedHashSet);
                return linkedHashSet;
            }
            Set set = Collections.singleton(element[0]);
            set.getClass();
            return set;
        }
        return fo0.g;
    }


    @Override
    public Object d() {
        // Each call yields a separate insertion-ordered map.
        return new LinkedHashMap();
    }

}
