package unnamed;

public final class SupplierConstants {
    public static final ValueSupplier trueSupplier;

    static {
        // One shared supplier created at class load that always returns Boolean.TRUE.
        trueSupplier = new ValueSupplier() { 
            @Override
            public final Object get() {
                return Boolean.TRUE;
            }
        };
    }
}
