/*
 * Abstract serializable base on BaseAlignment; loading the class builds a PropertyName
 * "@JsonUnwrapped" with a null second argument and keeps no reference to it.
 */
package unnamed;

import java.io.Serializable;

public abstract class JsonUnwrappedBase extends BaseAlignment implements Serializable
{
    static {
        new PropertyName("@JsonUnwrapped", (String)null);
    }

    protected JsonUnwrappedBase() {
        super(0);
    }
}
