/*
 * Bodyless final subtype of BaseResult; all behavior comes from BaseResult.
 */
package unnamed;

public final class ResultWrapper<V> extends BaseResult<V> {
}
