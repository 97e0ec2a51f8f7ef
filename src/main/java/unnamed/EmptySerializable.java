package unnamed;

import java.io.Serializable;

/**
 * No fields and no serialVersionUID, so the serialization id is computed from the class.
 */
public final class EmptySerializable implements Serializable {
}
