package unnamed;

/**
 * arity is the parameter count the lambda reports through getArity.
 */
public abstract class CoroutineLambda extends ContinuationImpl implements SuspendFunction<Object> {
    public final int arity;

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        // Without a completion it renders in lambda form; otherwise it uses the continuation's
        // description.
        if (this.completion == null) {
            return LambdaRenderer.render(this);
        }
        return super.toString();
    }

    public CoroutineLambda(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }
}
