/*
 * Holds one string value plus a bit recording that it was set. The default instance is passed to o
 * when the class loads; h maps i - 1 to byte 1 (0), a sc4 on the default instance (2), a new
 * instance (3), a Builder (4), the default instance (5), else null.
 */
package unnamed;

public final class StringValue extends bb4 implements RequestFactory {
    private static final StringValue DEFAULT_INSTANCE = new StringValue();

    static {
        o(StringValue.class, DEFAULT_INSTANCE);
    }

    private String value = "";

    @Override
    public final Object h(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objs = {"", ""};
                return new sc4(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new StringValue();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    private int bitField;

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.i();
    }

    /**
     * Sets bit 0 of bitField to record the assignment, then stores str.
     */
    public static void setValue(StringValue stringValue, String str) {
        stringValue.bitField |= 1;
        stringValue.value = str;
    }
}
