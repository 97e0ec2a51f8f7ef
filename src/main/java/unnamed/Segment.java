/*
 * Holds a byte window, start inclusive to end exclusive, inside an array of up to 8192 bytes, and
 * links into a circular doubly linked list through next and prev. The no-argument constructor
 * makes an owned, writable array. The other constructor wraps an existing array without owning it,
 * and share returns such a view while marking this segment shared. writeTo moves bytes from this
 * window to the end of an owned segment.
 */
package unnamed;

public final class Segment {
    public final byte[] data;
    public final boolean owned;
    public boolean shared;
    public Segment next;
    public Segment prev;
    public int start;
    public int end;

    public Segment() {
        data = new byte[8192];
        owned = true;
        shared = false;
    }

    public Segment(byte[] bArr, int i, int i2, boolean z) {
        bArr.getClass();
        data = bArr;
        start = i;
        end = i2;
        shared = z;
        owned = false;
    }

    public final Segment pop() {
        Segment segment = next;
        Segment segment2 = null;
        // A segment linked only to itself is the last one, so pop returns null for it.
        if (segment != this) {
            segment2 = segment;
        }
        Segment segment3 = prev;
        segment3.getClass();
        segment3.next = next;
        Segment segment4 = next;
        segment4.getClass();
        segment4.prev = prev;
        next = null;
        prev = null;
        return segment2;
    }

    public final void push(Segment segment) {
        segment.getClass();
        // Inserts the given segment directly after this one; next must already be non-null.
        segment.prev = this;
        segment.next = next;
        Segment segment2 = next;
        segment2.getClass();
        segment2.prev = segment;
        next = segment;
    }

    public final Segment share() {
        shared = true;
        return new Segment(data, start, end, true);
    }

    public final void writeTo(Segment segment, int i) {
        segment.getClass();
        byte[] bArr = segment.data;
        if (segment.owned) {
            int i2 = segment.end;
            int i3 = i2 + i;
            // Example: a target with start 6000 and end 8000 receiving 1000 bytes needs 9000 >
            // 8192. Because 9000 - 6000 = 3000 fits, its bytes shift to 0..2000 and the copy lands
            // at 2000..3000. A shared target is never compacted, since other segments read its
            // array.
            if (i3 > 8192) {
                if (segment.shared) {
                    kotlin.jvm.internal.Intrinsics.throwIllegalArgument();
                    return;
                }
                int i4 = segment.start;
                if (i3 - i4 > 8192) {
                    kotlin.jvm.internal.Intrinsics.throwIllegalArgument();
                    return;
                }
                kotlin.collections.ArraysKt.copyInto(bArr, bArr, 0, i4, i2);
                segment.end -= segment.start;
                segment.start = 0;
            }
            int i5 = segment.end;
            int i6 = this.start;
            kotlin.collections.ArraysKt.copyInto(this.data, bArr, i5, i6, i6 + i);
            segment.end += i;
            this.start += i;
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwIllegalState("only owner can write");
    }
}
