/*
 * AutoValue type holding one Integer count; its implementation is generated.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class CountValue {
    public abstract Integer value();
}
