/*
 * Empty abstract base that makes each subclass a kotlinx coroutine scope.
 */
package unnamed;

public abstract class AbstractDisposableBase implements kotlinx.coroutines.CoroutineScope {
}
