/*
 * Holds the suspended frame of HqRepository.doRenameVillageName: the new and previous names, the
 * resume label and the last result handed back by the coroutine machinery.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "air.com.soldelin.staemme.game.village.native_screens.repositories.HqRepository", f = "HqRepository.kt", l = {63,
        65}, m = "doRenameVillageName")
public final class DoRenameVillageNameContinuation extends ContinuationImpl {
    public String newName;
    public String previousName;
    public int label;
    public Object result;
    public final HqRepository repository;

    public DoRenameVillageNameContinuation(HqRepository hqRepository, Continuation<Object> completion) {
        super(completion);
        this.repository = hqRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resumption before re-entering doRenameVillageName
        // with this object in place of real arguments.
        this.label |= Integer.MIN_VALUE;
        return this.repository.doRenameVillageName(null, null, this);
    }
}
