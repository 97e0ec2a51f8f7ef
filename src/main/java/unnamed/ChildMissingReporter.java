// Stands for Kotlin's null check of a non-null value (`!!`): report throws NullPointerException.
package unnamed;

public final class ChildMissingReporter {
    public static void report() { throw new NullPointerException(); }
}
