/*
 * Holds the suspended state of AccountRepository.getGuestKey between resumptions: the cached key,
 * the last resumed value and the state label. On resume it stores the value, sets the sign bit of
 * label and calls getGuestKey again with itself.
 */
package unnamed;

@ContinuationMetadata(c = "air.com.soldelin.staemme.auth.repository.AccountRepository", f = "AccountRepository.kt", l = {96, 96}, m = "getGuestKey")
public final class GetGuestKeyContinuation extends ResumableContinuation {
    public String cacheKey;
    public Object result;
    public int label;
    public final AccountRepository repository;

    public GetGuestKeyContinuation(AccountRepository accountRepository, ResumableContinuation continuation) {
        super(continuation);
        this.repository = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getGuestKey(this);
    }
}
