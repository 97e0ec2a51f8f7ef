/*
 * Empty final class whose only trait is being Serializable.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableMarker2 implements Serializable
{
}
