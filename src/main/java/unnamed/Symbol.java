package unnamed;

/** Stands for kotlinx.coroutines.internal.Symbol: a named marker object (the int is the decompiled constructor's tag). */
public final class Symbol {
    public final String symbol;

    public Symbol(int tag, String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() { return "<" + symbol + ">"; }
}
