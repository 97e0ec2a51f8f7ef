/*
 * Keeps wire-format fields as parallel arrays of tags and values, with count marking how many
 * slots are in use. The no-argument constructor makes a mutable set with room for eight entries,
 * while EMPTY is immutable and addField rejects it. getSerializedSize caches its total in
 * memoizedSize. writeTo emits each entry by its wire type and recurses into nested sets for
 * groups, so both methods must agree on the same type rules.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSet {
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
    /**
     * Number of filled slots. The arrays may be longer, and slots past count are ignored by every
     * method.
     */
    public int count;
    public boolean mutable;
    /**
     * Holds -1 until getSerializedSize has computed and stored a total.
     */
    public int memoizedSize;
    public int[] tags;
    public Object[] values;


    public UnknownFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
        this.memoizedSize = -1;
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }


    public UnknownFieldSet() {
        this(0, new int[8], new Object[8], true);
    }

    /**
     * Grows to 1.5 times count, but never below i and never below 8. For example, with count 8 and
     * length 8, i = 9 gives 8 / 2 + 8 = 12.
     */
    public final void ensureCapacity(int i) {
        if (i > this.tags.length) {
            int c = this.count;
            int l = c / 2 + c;

            if (l < i) {
                l = i;
            }

            if (l < 8) {
                l = 8;
            }

            // copyOf keeps the existing entries and pads the tail with 0 and null.
            this.tags = Arrays.copyOf(this.tags, l);
            this.values = Arrays.copyOf(this.values, l);
        }
    }


    public final int getSerializedSize() {
        int i;
        int r = this.memoizedSize;

        // Any value other than -1 is a stored result and is returned without recounting.
        if (r != -1) {
            return r;
        } else {
            int size = 0;

            for (i = 0; i < this.count; i++) {
                // a tag holds the field number above the low three bits, which hold the wire type
                int tag = this.tags[i];
                int fieldId = tag >>> 3;
                int typeId = tag & 7;
                // Wire type 0 adds oy.k0(fieldId) plus oy.m0 of the long value, type 1 adds a
                // fixed 8 bytes, and type 5 adds a fixed 4 bytes.
                if (typeId != 0) {
                    if (typeId != 1) {
                        if (typeId != 2) {
                            if (typeId != 3) {
                                if (typeId != 5) {
                                    // Wire types 4, 6 and 7 cannot be sized and throw here.
                                    throw new IllegalStateException(rj1.b());
                                } else {
                                    int v1 = (Integer) this.values[i];
                                    size += oy.k0(fieldId) + 4;
                                }
                            } else {
                                // A group counts oy.k0 twice because writeTo emits both a start
                                // tag and an end tag around the nested set.
                                int v1 = oy.k0(fieldId) * 2;
                                int v2 = ((UnknownFieldSet) this.values[i]).getSerializedSize();
                                size += v2 + v1;
                            }
                        } else {
                            us v = (us) this.values[i];
                            size += oy.f0(fieldId, v);
                        }
                    } else {
                        long v1 = (Long) this.values[i];
                        size += oy.k0(fieldId) + 8;
                    }
                } else {
                    long v = (Long) this.values[i];
                    int index = oy.k0(fieldId);
                    int v2 = oy.m0(v);
                    size += v2 + index;
                }
            }

            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * Throws on any set built with mutable false, such as EMPTY. A tag for field 5 with wire type
     * 0 is 5 << 3 | 0 = 40.
     */
    public final void addField(int tag, Object value) {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
        // Growth happens before the write, so slot count always exists.
        this.ensureCapacity(this.count + 1);
        this.tags[this.count] = tag;
        this.values[this.count] = value;
        this.count++;
    }

    /**
     * An empty set writes nothing. Otherwise writer must be a py, or the cast fails.
     */
    public final void writeTo(ft3 writer) {
        if (this.count != 0) {
            py codedWriter = (py) writer;

            for (int i = 0; i < this.count; i++) {
                int tag = this.tags[i];
                Object v = this.values[i];
                int fieldId = tag >>> 3;
                int typeId = tag & 7;

                if (typeId != 0) {
                    if (typeId != 1) {
                        if (typeId != 2) {
                            if (typeId != 3) {
                                if (typeId != 5) {
                                    // Unlike getSerializedSize, an unsupported wire type is logged
                                    // and writing stops, leaving the later entries unwritten.
                                    Logger2.g(rj1.b());
                                    return;
                                }
                                int v1 = (Integer) v;
                                codedWriter.a.t0(fieldId, v1);
                            } else {
                                // groups are written between a start tag (3) and an end tag (4)
                                oy output = codedWriter.a;
                                output.F0(fieldId, 3);
                                UnknownFieldSet group = (UnknownFieldSet) v;
                                // The nested set writes through the same writer, so its fields
                                // land between the two group tags.
                                group.writeTo(codedWriter);
                                output.F0(fieldId, 4);
                            }
                        } else {
                            us bytes = (us) v;
                            codedWriter.a.r0(fieldId, bytes);
                        }
                    } else {
                        long v1 = (Long) v;
                        codedWriter.a.v0(v1, fieldId);
                    }
                } else {
                    long v1 = (Long) v;
                    codedWriter.a.I0(v1, fieldId);
                }
            }
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object == null) {
            return false;
        } else if (!(object instanceof UnknownFieldSet)) {
            return false;
        } else {
            UnknownFieldSet fieldSet = (UnknownFieldSet) object;
            // Sets with different counts are never equal. Comparison is by position, so the same
            // fields in another order do not match.
            if (this.count == fieldSet.count) {
                int[] va = this.tags;
                int[] vb = fieldSet.tags;

                int i;
                for (i = 0; i < this.count; i++) {
                    if (va[i] != vb[i]) {
                        return false;
                    }
                }

                Object[] oa = this.values;
                Object[] ob = fieldSet.values;

                for (i = 0; i < this.count; i++) {
                    // Values are compared with equals, so every value in use must be non-null.
                    if (!oa[i].equals(ob[i])) {
                        return false;
                    }
                }

                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines count, a tag hash and a value hash, each seeded with 17. Like equals, it reads
        // only the first count entries in order, so equal sets hash alike.
        int hash = 17;
        hash = hash * 31 + this.count;
        hash *= 31;
        int hashTags = 17;
        int hashValues = 17;

        for (int i = 0; i < this.count; i++) {
            hashTags = hashTags * 31 + this.tags[i];
        }
        hash += hashTags;

        hash *= 31;

        for (int j = 0; j < this.count; j++) {
            hashValues = hashValues * 31 + this.values[j].hashCode();
        }
        return hashValues + hash;
    }
}
