/*
 * Rejects every input: test casts it to RequestParams.Item, throwing ClassCastException for any
 * other type, then returns false.
 */
package unnamed;

import java.util.function.Predicate;

public final class NeverMatchPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        RequestParams.Item item = (RequestParams.Item) obj;
        int i = BillingBundles.sharedValue;
        return false;
    }
}
