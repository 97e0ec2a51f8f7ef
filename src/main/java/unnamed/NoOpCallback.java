/*
 * Implements KeyedStore.StoreListener without declaring any members of its own.
 */
package unnamed;

public final class NoOpCallback implements KeyedStore.StoreListener {
}
