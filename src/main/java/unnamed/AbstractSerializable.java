/*
 * Abstract base that adds no members and only marks subclasses Serializable.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractSerializable implements Serializable {
}
