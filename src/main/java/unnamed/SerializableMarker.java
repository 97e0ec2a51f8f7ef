/*
 * Marker implementation with no members that is also Serializable.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableMarker implements Marker, Serializable {}
