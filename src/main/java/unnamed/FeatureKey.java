/*
 * Value object pairing a CacheKey with a CacheKeyValue. Equality, hashing and the debug string are
 * all based on both fields.
 */
package unnamed;

import java.util.Arrays;

public final class FeatureKey {
    public final CacheKey key;
    public final CacheKeyValue feature;



    public FeatureKey(CacheKey key, CacheKeyValue feature) {
        this.key = key;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = false;
        // Null and any other type are never equal. Otherwise both key and feature must match
        // through ObjectHelpers.valuesEqual.
        if (other != null && (other instanceof FeatureKey)) {
            FeatureKey o2 = (FeatureKey) other;
            if (
                ObjectHelpers.valuesEqual(this.key, o2.key) &&
                ObjectHelpers.valuesEqual(this.feature, o2.feature)
            ) {
                equal = true;
            }
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the two fields equals compares, so equal keys get equal hash codes;
        // Arrays.hashCode accepts null elements.
        return Arrays.hashCode(new Object[]{this.key, this.feature});
    }

    @Override
    public final String toString() {
        ObjectHelpers.ToStringBuilder toStringHelper = new ObjectHelpers.ToStringBuilder(this);
        toStringHelper.add(this.key, "key");
        toStringHelper.add(this.feature, "feature");
        return toStringHelper.toString();
    }
}
