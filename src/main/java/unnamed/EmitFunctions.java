/*
 * Publishes the shared emit reference under a typed three-argument interface, after a static arity
 * check of 3.
 */
package unnamed;

public final class EmitFunctions {
    public static final TriFunction<FlowCollector<Object>, Object, Continuation<? super Unit2>, Object> emitFunction;

    static {
        Matcher2.checkArity(3, EmitFunctionReference.INSTANCE);
        emitFunction = (TriFunction<FlowCollector<Object>, Object, Continuation<? super Unit2>, Object>) (TriFunction) EmitFunctionReference.INSTANCE;
    }
}
