package unnamed;

@cf0(c = "air.com.soldelin.staemme.game.village.native_screens.repositories.HqRepository", f = "HqRepository.kt", l = {129, 133}, m = "downgradeOneLevel")
public final class DowngradeOneLevelContinuation extends j30 {

    public String villageId;
    public String worldId;
    public int label;
    public Object result;
    public final HqRepository repository;
    public DowngradeOneLevelContinuation(HqRepository repository, j30 continuationImpl) {
        super(continuationImpl);
        this.repository = repository;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.downgradeOneLevel(null, null, this);
    }
}
