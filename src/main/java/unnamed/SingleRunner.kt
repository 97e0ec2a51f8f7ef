/*
 * Runs perform under a mutex only while the queue state is ActiveState, then resumes the queue
 * with Unit; if perform throws, that resume is skipped.
 */
package unnamed

abstract class SingleRunner {

    val mutex = createMutex()
    val scope = GameTaskHelper.createEmptyQueue()

    suspend fun execute() {
        if (scope.currentState() !is ActiveState) {
            return
        }

        mutex.lock()
        try {
            // the state may have changed while waiting for the lock
            if (scope.currentState() is ActiveState) {
                perform()
                scope.resumeUnit(Unit)
            }
        } finally {
            mutex.unlock(null)
        }
    }

    abstract suspend fun perform()
}
