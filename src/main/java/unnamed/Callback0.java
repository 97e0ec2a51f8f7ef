// Stands for kotlin.jvm.functions.Function0 (name used by decompiled callers).
package unnamed;

public interface Callback0<R> extends kotlin.jvm.functions.Function0<R> {
}
