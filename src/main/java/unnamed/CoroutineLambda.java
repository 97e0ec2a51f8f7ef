/*
 * Base for suspend lambdas such as AppStoragePutLambda; it keeps the arity given to the
 * constructor, two for a lambda of two arguments, and reports it through getArity.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.internal.FunctionBase;

public abstract class CoroutineLambda extends ContinuationImpl implements FunctionBase<Object>, SuspendFunction {
    public final int arity;

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        // Without a completion, LambdaRenderer renders the text; otherwise ContinuationImpl's text
        // is used.
        if (getCompletion() == null) {
            return LambdaRenderer.render(this);
        }
        return super.toString();
    }

    public CoroutineLambda(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }
}
