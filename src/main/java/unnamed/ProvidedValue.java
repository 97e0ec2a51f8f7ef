package unnamed;

/**
 * The value FeatureListProvider kind 0 supplies. No caller reads a member of it.
 */
public final class ProvidedValue {
}
