/*
 * A Comparable item exposing a primary rank, a secondary rank and a validity flag.
 */
package unnamed;

public interface Rankable extends Comparable {
    PrimaryRank getPrimary();

    SecondaryRank getSecondary();

    boolean isValid();
}
