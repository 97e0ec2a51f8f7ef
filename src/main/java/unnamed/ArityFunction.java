package unnamed;

/** Stands for kotlin.jvm.internal.FunctionBase (a function object that knows its arity). */
public interface ArityFunction<R> extends kotlin.jvm.internal.FunctionBase<R> {
}
