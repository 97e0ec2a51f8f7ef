/*
 * Marks a resource that may be present and keeps its source out of serialization. Writing and
 * reading store nothing, and readResolve replaces every deserialized instance with EMPTY. Equality
 * compares File, URL and URI sources by value and any other source by identity.
 */
package unnamed;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URI;
import java.net.URL;
import java.util.Objects;

public final class ResourceRef implements Serializable {
    public static final ResourceRef EMPTY = new ResourceRef(false, null);
    public final boolean isPresent;
    public final transient Object source;

    public ResourceRef(boolean isPresent, ResourceSource resourceSource) {
        this.isPresent = isPresent;
        this.source = resourceSource;
    }

    /**
     * Clamps an offset/length pair in place to an array of size length. Example: {-5, 100} with
     * length 10 becomes {0, 10}, and {12, 3} becomes {10, 0}.
     */
    public static void clampRange(int[] range, int length) {
        int start = range[0];
        if (start < 0) {
            range[0] = 0;
        } else if (start >= length) {
            range[0] = length;
        }
        int numBytes = range[1];
        int length2 = length - range[0];
        if (numBytes < 0 || numBytes > length2) {
            range[1] = length2;
        }
    }

    private void readObject(ObjectInputStream objectInputStream) {
    }

    public Object readResolve() {
        return EMPTY;
    }

    private void writeObject(ObjectOutputStream objectOutputStream) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || !(obj instanceof ResourceRef)) {
            return false;
        }
        Object obj2 = ((ResourceRef) obj).source;
        Object obj3 = this.source;
        if (obj3 == null) {
            return obj2 == null;
        }
        if (obj2 == null) {
            return false;
        }
        if (!(obj3 instanceof File) && !(obj3 instanceof URL) && !(obj3 instanceof URI)) {
            return obj3 == obj2;
        }
        return obj3.equals(obj2);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.source);
    }
}
