/*
 * Pairs two sm3 values named start and end. The two-argument constructor passes its arguments to d
 * on the field values and then calls b() on end, while the no-argument one keeps both as fresh sm3
 * values.
 */
package unnamed;

import java.io.Serializable;

/** A ray given by two three dimensional vectors. */
public final class SegmentPair implements Serializable {
    public final sm3 start = new sm3();
    public final sm3 end = new sm3();

    static {
        new sm3();
    }

    /**
     * Construct a ray from copies of the given vectors.
     */
    public SegmentPair(final sm3 start, final sm3 end) {
        this.start.d(start);
        this.end.d(end);
        this.end.b();
    }

    public SegmentPair() {
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) return true;
        return obj != null
                && obj.getClass() == SegmentPair.class
                && end.equals(((SegmentPair) obj).end)
                && start.equals(((SegmentPair) obj).start);
    }

    @Override
    public final int hashCode() {
        // Example: end hash 1 and start hash 2 give (73 + 1) * 73 + 2 = 5404.
        int result = 73 + end.hashCode();
        result = 73 * result + start.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "ray [" + start + ":" + end + "]";
    }
}
