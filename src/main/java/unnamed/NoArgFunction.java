package unnamed;

/** Stands for kotlin.jvm.functions.Function0 (name used by decompiled callers). */
public interface NoArgFunction<R> extends kotlin.jvm.functions.Function0<R> {
}
