/*
 * Kotlin function reference to FlowCollector.emit, exposed as a three-argument function taking the
 * collector, the value and the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitFunctionReference extends FunctionReferenceImpl implements Function3 {
    /**
     * One shared instance; the arity of 3 counts the receiver plus emit's two parameters.
     */
    public static final EmitFunctionReference INSTANCE = new EmitFunctionReference(3, FlowCollector.class, "emit",
            "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitFunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Casts the first argument to the collector, forwards the other two and returns whatever
        // emit returns, which can be the coroutine suspension marker.
        return ((FlowCollector) p1).emit(p2, (Continuation) p3);
    }
}
