/*
 * Map entry view over an entry whose value is an mb4, exposing the mb4's held value instead of the
 * mb4. getKey passes straight through. setValue accepts only a jc4: it stores it in the mb4,
 * clears the mb4's b and returns the previous value.
 */
package unnamed;

import java.util.Map;

public final class kb4 implements Map.Entry {
    public final Map.Entry g;

    public kb4(Map.Entry g) {
        this.g = g;
    }

    @Override
    public final Object getKey() {
        return this.g.getKey();
    }

    @Override
    public final Object getValue() {
        mb4 lazyField = (mb4) this.g.getValue();
        // A null stored value reads as null.
        if (lazyField == null) {
            return null;
        }
        return lazyField.a;
    }

    @Override
    public final Object setValue(Object obj) {
        if (obj instanceof jc4) {
            mb4 lazyField = (mb4) this.g.getValue();
            jc4 newValue = (jc4) obj;
            jc4 oldValue = lazyField.a;
            lazyField.b = null;
            lazyField.a = newValue;
            return oldValue;
        }
        // Any other value type is passed with this message to o1.b. If that call returns, setValue
        // returns null.
        o1.b("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        return null;
    }
}
