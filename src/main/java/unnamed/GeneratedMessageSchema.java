/*
 * Per-message schema whose interface methods work only through two helpers, unknownFieldSchema
 * and, when hasExtensions is set, extensionSchema. The class keeps no per-message field data of
 * its own. Parsing reads tags from a ny reader until it signals the end, and parseField handles
 * both plain fields and the group item that opens with tag 11. hasExtensions is fixed once at
 * construction from the message type passed in, which also serves as the template returned by i.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class GeneratedMessageSchema<T> implements k03<T> {
    public final nr0<?> extensionSchema;
    public final boolean hasExtensions;
    public final j42 defaultInstance;
    public final jk3<?, ?> unknownFieldSchema;

    public GeneratedMessageSchema(jk3<?, ?> unknownFieldSchema, nr0<?> extensionSchema, j42 messageType) {
        this.unknownFieldSchema = unknownFieldSchema;
        // Computed once from the message type. Methods a, d, f and g branch on this flag instead
        // of asking extensionSchema again.
        this.hasExtensions = extensionSchema.e(messageType);
        this.extensionSchema = extensionSchema;
        this.defaultInstance = messageType;
    }

    @Override
    public final void a(T t, T t2) {
        // The value from k, computed over g(t) and g(t2), is stored back on t through o.
        // Extensions are passed to u03.k only when hasExtensions is set.
        Class<?> cls = u03.a;
        jk3<?, ?> unknownFieldSchema2 = this.unknownFieldSchema;
        ((jk3) unknownFieldSchema2).o(t, unknownFieldSchema2.k(unknownFieldSchema2.g(t), unknownFieldSchema2.g(t2)));
        if (this.hasExtensions) {
            u03.k(extensionSchema, t, t2);
        }
    }

    @Override
    public final void b(T t) {
        unknownFieldSchema.j(t);
        extensionSchema.f(t);
    }

    @Override
    public final boolean c(T t) {
        // c always returns true. The result of e() on the extension set is discarded.
        extensionSchema.c(t).e();
        return true;
    }

    @Override
    public final boolean d(j61 message, j61 message2) {
        jk3<?, ?> unknownFieldSchema2 = this.unknownFieldSchema;
        // The g values are compared first, so a difference there returns false before any
        // extension comparison. Extensions are compared only when hasExtensions is set.
        if (!unknownFieldSchema2.g(message).equals(unknownFieldSchema2.g(message2))) {
            return false;
        }
        if (hasExtensions) {
            return this.extensionSchema.c(message).equals(this.extensionSchema.c(message2));
        }
        return true;
    }

    @Override
    public final void e(Object obj, ny reader, mr0 registry) {
        jk3<?, ?> unknownFieldSchema2 = this.unknownFieldSchema;
        kk3 unknownFields = unknownFieldSchema2.f(obj);
        nr0<?> extensionSchema2 = this.extensionSchema;
        hu0<?> extensions = extensionSchema2.d(obj);
        try {
            // Fields are parsed until reader.a() returns Integer.MAX_VALUE or parseField returns
            // false. The finally block stores unknownFields back on obj even when parsing stops
            // early or throws.
            while (reader.a() != Integer.MAX_VALUE) {
                if (!parseField(reader, registry, extensionSchema2, extensions, unknownFieldSchema2, unknownFields)) {
                    return;
                }
            }
        } finally {
            ((jk3) unknownFieldSchema2).n(obj, unknownFields);
        }
    }

    @Override
    public final int f(j61 message) {
        int hashCode = this.unknownFieldSchema.g(message).hashCode();
        if (this.hasExtensions) {
            // Combines the two hashes with multiplier 53. For example, a g hash of 7 and an
            // extension-map hash of 2 give 7 * 53 + 2 = 373.
            return (hashCode * 53) + this.extensionSchema.c(message).a.hashCode();
        }
        return hashCode;
    }

    @Override
    public final int g(m0 message) {
        jk3<?, ?> unknownFieldSchema2 = this.unknownFieldSchema;
        int i = ((jk3) unknownFieldSchema2).i(unknownFieldSchema2.g(message));
        if (this.hasExtensions) {
            e73 fields = this.extensionSchema.c(message).a;
            if (fields.g.size() > 0) {
                hu0.d(fields.c(0));
                throw null;
            }
            Iterator it = fields.d().iterator();
            if (it.hasNext()) {
                hu0.d((Map.Entry) it.next());
                throw null;
            }
        }
        return i;
    }

    @Override
    public final void h(T t, ft3 writer) {
        Iterator it = this.extensionSchema.c(t).g();
        if (it.hasNext()) {
            ((hu0.a) ((Map.Entry) it.next()).getKey()).x();
            throw null;
        }
        jk3<?, ?> unknownFieldSchema2 = this.unknownFieldSchema;
        ((jk3) unknownFieldSchema2).q(unknownFieldSchema2.g(t), writer);
    }

    @Override
    public final T i() {
        j42 messageType = this.defaultInstance;
        if (messageType instanceof j61) {
            return (T) ((j61) messageType).n();
        }
        return (T) messageType.d().f();
    }

    // Reads one field; tag 11 opens a message-set item group that ends with tag 12.
    public final boolean parseField(ny reader, mr0 registry, nr0 extensionSchema2, hu0 extensions, jk3 unknownFieldSchema2, Object unknownFields) {
        try {
            // A tag packs the field number in its high bits and the wire type in its low three
            // bits. For example, tag 26 gives 26 >>> 3 = 3 and 26 & 7 = 2.
            int tag = reader.b;
            j42 messageType = this.defaultInstance;
            if (tag != 11) {
                // For wire type 2 outside a group, a field with no extension found in the registry
                // is handed to unknownFieldSchema.l. For any other wire type the result of
                // reader.x() is returned.
                if ((tag & 7) == 2) {
                    j61.e extension = extensionSchema2.b(registry, messageType, tag >>> 3);
                    if (extension != null) {
                        extensionSchema2.h(extension);
                        throw null;
                    }
                    return unknownFieldSchema2.l(unknownFields, reader, 0);
                }
                return reader.x();
            }
            j61.e extension = null;
            us bytes = null;
            int typeId = 0;
            // Inside the group, tag 16 (field 2, wire type 0) supplies typeId and looks up its
            // extension, and tag 26 (field 3, wire type 2) supplies the payload bytes. Any other
            // tag goes to reader.x(), and a false result ends the loop.
            while (reader.a() != Integer.MAX_VALUE) {
                int itemTag = reader.b;
                if (itemTag == 16) {
                    reader.w(0);
                    typeId = reader.a.v();
                    extension = extensionSchema2.b(registry, messageType, typeId);
                } else if (itemTag == 26) {
                    if (extension != null) {
                        extensionSchema2.h(extension);
                        throw null;
                    }
                    bytes = reader.e();
                } else if (!reader.x()) {
                    break;
                }
            }
            // The current tag must now be 12, which is field 1 with wire type 4, closing the group
            // opened by tag 11; otherwise rj1 is thrown. If bytes were read and no extension
            // matched, they are stored under typeId. If no bytes were read, nothing is stored and
            // true is returned.
            if (reader.b != 12) {
                throw new rj1("Protocol message end-group tag did not match expected tag.");
            } else if (bytes != null) {
                if (extension != null) {
                    extensionSchema2.i(extension);
                    throw null;
                }
                unknownFieldSchema2.d(unknownFields, typeId, bytes);
                return true;
            } else {
                return true;
            }
        } catch (Throwable undeclared$) {
            // rethrow lets any Throwable, including checked exceptions, leave this method
            // unchanged even though it declares none.
            throw rethrow(undeclared$);
        }
    }

    /**
     * Because T is erased, the cast has no effect at run time and the original Throwable is thrown
     * as it is. The RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
