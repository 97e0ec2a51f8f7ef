/*
 * Implements MarkerCallback while declaring no members of its own.
 */
package unnamed;

public final class NoOpCallback2 implements MarkerCallback {
}
