/*
 * Keeps the suspended state of HqRepository.downgradeOneLevel (its ids, saved label and last
 * result), so the method can be re-entered when the coroutine resumes.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "air.com.soldelin.staemme.game.village.native_screens.repositories.HqRepository", f = "HqRepository.kt", l = {129, 133}, m = "downgradeOneLevel")
public final class DowngradeOneLevelContinuation extends ContinuationImpl {

    public String villageId;
    public String worldId;
    public int label;
    public Object result;
    public final HqRepository repository;
    public DowngradeOneLevelContinuation(HqRepository repository, Continuation<Object> continuationImpl) {
        super(continuationImpl);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this call to downgradeOneLevel as a resume through this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.downgradeOneLevel(null, null, this);
    }
}
