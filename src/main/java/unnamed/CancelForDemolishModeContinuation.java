package unnamed;

import java.util.LinkedList;

/**
 * Saves the state of cancelForDemolishMode between suspensions.
 */
@cf0(c = "air.com.soldelin.staemme.game.village.native_screens.repositories.HqRepository", f = "HqRepository.kt", l = {112,
        123}, m = "cancelForDemolishMode")
public final class CancelForDemolishModeContinuation extends j30 {
    public LinkedList completedBuildings;
    public int label;
    public LinkedList pendingBuildings;
    public int index;
    public Object result;
    public final HqRepository repository;

    public CancelForDemolishModeContinuation(HqRepository repository, j30 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object p(Object obj) throws ApiException2 {
        this.result = obj;
        // The sign bit of label tells cancelForDemolishMode that it is being resumed, not called
        // fresh.
        this.label |= Integer.MIN_VALUE;
        return HqRepository.cancelForDemolishMode(this.repository, null, this);
    }
}
