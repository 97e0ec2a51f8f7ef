package unnamed;

/** Stands for kotlin.jvm.functions.Function0, whose invoke the decompiled code calls b(). */
public interface f31<R> extends kotlin.jvm.functions.Function0<R> {
    R b();

    @Override
    default R invoke() { return b(); }
}
