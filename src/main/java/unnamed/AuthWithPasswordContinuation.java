/*
 * Holds the suspended state of AccountRepository.authWithPassword between resumptions. The public
 * fields keep the values it needs across suspension points, and invokeSuspend re-enters
 * authWithPassword with this object so it can carry on from its saved state.
 */
package unnamed;

import air.com.soldelin.staemme.model.Result;

/* compiled from: AccountRepository.kt */
@SuspendDebugInfo(c = "air.com.soldelin.staemme.auth.repository.AccountRepository", f = "AccountRepository.kt", l = {199, 203, 204, 205, 206, 211, 224}, m = "authWithPassword")
public final class AuthWithPasswordContinuation extends ContinuationBase {
    public Result authResult;
    public Object savedAccount;
    public Object suspendResult;
    public int labelBits;
    public final AccountRepository repository;
    public String userName;
    public String password;
    public String token;

    public AuthWithPasswordContinuation(AccountRepository accountRepository, ContinuationBase completion) {
        super(completion);
        this.repository = accountRepository;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.suspendResult = obj;
        // Setting the sign bit on labelBits flags that this object is being resumed; the null
        // arguments are passed because the saved fields hold the values.
        this.labelBits |= Integer.MIN_VALUE;
        return this.repository.authWithPassword(null, null, null, null, this);
    }
}
