/*
 * Carries loginWithAccount's suspended state between resumptions: result takes the value it
 * resumes with, label holds its resume point, and repository is the object to call back.
 */
package unnamed;

@ContinuationMetadata(c = "air.com.soldelin.staemme.auth.repository.AccountRepository", f = "AccountRepository.kt", l = { 112, 114, 115, 116, 117 }, m = "loginWithAccount")
public final class LoginWithAccountContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final AccountRepository repository;

    public LoginWithAccountContinuation(final AccountRepository repository, final BaseContinuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) throws RequestFailedException {
        this.result = value;
        // Setting the sign bit marks the label so that loginWithAccount can tell it is resuming
        // with this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loginWithAccount(this);
    }
}
