/*
 * Stores the resume state for the repository's suspending hasAccount call. On resumption it
 * records the result, flags label and calls hasAccount again with itself.
 */
package unnamed;

@ContinuationMetadata(c = "air.com.soldelin.staemme.auth.repository.AccountRepository", f = "AccountRepository.kt", l = {101, 101}, m = "hasAccount")
public final class HasAccountContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final AccountRepository repository;

    public HasAccountContinuation(AccountRepository accountRepository, SuspendContinuation continuation) {
        super(continuation);
        this.repository = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells hasAccount that this is a resumption, so it continues from
        // label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.repository.hasAccount(this);
    }
}
