package unnamed;

/** Stands for kotlin.jvm.internal.Lambda. */
public abstract class tp1<R> extends kotlin.jvm.internal.Lambda<R> {
    public tp1(int arity) { super(arity); }
}
