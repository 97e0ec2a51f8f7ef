/*
 * A predicate that rejects every input, answering false for any object, including null.
 */
package unnamed;

import java.util.function.Predicate;

public final class FalsePredicate implements Predicate {

    @Override
    public final boolean test(Object obj) {
        return false;
    }
}
