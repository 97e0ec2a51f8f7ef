/*
 * A single-method predicate that decides whether a given ConfigItem is accepted.
 */
package unnamed;

public interface EventFilter {
    boolean accept(final ConfigItem eventInfo);
}
