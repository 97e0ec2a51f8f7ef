// Stands for kotlin.jvm.functions.Function0; some decompiled implementations name its invoke produce().
package unnamed;

public interface ValueProducer<R> extends kotlin.jvm.functions.Function0<R> {
    default R produce() { return invoke(); }

    @Override
    default R invoke() { return produce(); }
}
