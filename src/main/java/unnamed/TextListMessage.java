/*
 * Protobuf-lite style message holding one repeated text field, with a default instance registered
 * when the class loads. addAll copies an unmodifiable list before appending and rejects null
 * elements after undoing that call's additions. dispatch answers the numbered requests of the
 * message runtime with a flag, schema info, a new message, a builder or the default instance.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public final class TextListMessage extends LiteMessageBase implements RequestFactory {
    private static final TextListMessage DEFAULT_INSTANCE;
    private MessageList values_ = MutableArrayList.EMPTY_LIST;

    static {
        TextListMessage textListMessage = new TextListMessage();
        DEFAULT_INSTANCE = textListMessage;
        LiteMessageBase.registerDefault(TextListMessage.class, textListMessage);
    }

    public static void addAll(TextListMessage textListMessage, Iterable iterable) {
        MessageList current = textListMessage.values_;
        // A shared or frozen list is replaced by a modifiable copy with double capacity: size 3
        // gives capacity 6, and the empty list gives 0.
        if (!current.isModifiable()) {
            int size = current.size();
            textListMessage.values_ = current.copyWithCapacity(size + size);
        }
        List values = textListMessage.values_;
        Charset charset = ProtoCharsets.UTF_8;
        iterable.getClass();
        int i = 0;
        if (iterable instanceof LazyStringSource) {
            List a = ((LazyStringSource) iterable).getUnderlying();
            // This path requires values_ to be a LazyStringSource.
            LazyStringSource lazyList = (LazyStringSource) values;
            int size2 = values.size();
            for (Object obj : a) {
                if (obj == null) {
                    // The reported index counts only this call's additions: with 2 items before
                    // the call and a null as the fourth new element, it is 3. The loop then
                    // removes every item this call added.
                    String b = AssetPaths.concat(lazyList.size() - size2, "Element at index ", " is null.");
                    int size3 = lazyList.size();
                    while (true) {
                        size3--;
                        if (size3 < size2) {
                            break;
                        }
                        lazyList.remove(size3);
                    }
                    CrashReportEnqueueCallback.throwNullPointer(b);
                    return;
                }
                // Byte strings are kept as ProtoBytes, byte arrays are copied whole, and anything
                // else is cast to String.
                if (obj instanceof ProtoBytes) {
                    lazyList.addBytes((ProtoBytes) obj);
                } else if (obj instanceof byte[]) {
                    byte[] bArr = (byte[]) obj;
                    lazyList.addBytes(ProtoBytes.copyFrom(bArr, 0, bArr.length));
                } else {
                    lazyList.add((String) obj);
                }
            }
        } else if (iterable instanceof PrimitiveCollection) {
            // PrimitiveCollection input is added in bulk, without the null check used below.
            values.addAll((Collection) iterable);
        } else {
            if (iterable instanceof Collection) {
                int added = ((Collection) iterable).size();
                if (values instanceof ArrayList) {
                    ((ArrayList) values).ensureCapacity(values.size() + added);
                }
                // Grows the backing array in advance: an empty array becomes max(needed, 10), so 4
                // needed gives 10; otherwise grow is applied until the length covers the need.
                if (values instanceof MutableArrayList) {
                    MutableArrayList mutableArrayList = (MutableArrayList) values;
                    int size4 = mutableArrayList.size + added;
                    int length = mutableArrayList.array.length;
                    if (size4 > length) {
                        if (length != 0) {
                            while (length < size4) {
                                length = GrowthMath.grow(length, 3, 2, 1, 10);
                            }
                            mutableArrayList.array = Arrays.copyOf(mutableArrayList.array, length);
                        } else {
                            mutableArrayList.array = new Object[Math.max(size4, 10)];
                        }
                    }
                }
            }
            // The size before adding is the point resetAndFail rolls back to.
            int size5 = values.size();
            // Random-access lists are read by index instead of by iterator.
            if ((iterable instanceof List) && (iterable instanceof RandomAccess)) {
                List list = (List) iterable;
                int size6 = list.size();
                while (i < size6) {
                    Object obj2 = list.get(i);
                    if (obj2 != null) {
                        values.add(obj2);
                        i++;
                    } else {
                        ListChecks.resetAndFail(values, size5);
                        // throw null raises NullPointerException if resetAndFail returns.
                        throw null;
                    }
                }
            } else {
                for (Object obj3 : iterable) {
                    if (obj3 != null) {
                        values.add(obj3);
                    } else {
                        ListChecks.resetAndFail(values, size5);
                        throw null;
                    }
                }
            }
        }
    }

    public static TextListBuilder newBuilder() {
        return (TextListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dispatch(int i) {
        // Codes shift down by one: 1 gives the byte 1, 3 gives schema info naming TextItem, 4
        // gives a new message, 5 gives a builder, 6 gives the default instance, and 2 or any other
        // code gives null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new TextListBuilder(DEFAULT_INSTANCE);
                }
                return new TextListMessage();
            }
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", TextItem.class});
        }
        return (byte) 1;
    }
}
