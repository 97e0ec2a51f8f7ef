/*
 * Writes Java values as JSON through Android's JsonWriter. The named write methods emit a field
 * name and then a primitive. writeField and writeObjectValue handle any value by trying, in order:
 * null, Number, arrays, collections, maps, a class-keyed object serializer, a class-keyed
 * primitive serializer, enums, and finally the fallback serializer. Serializers call back into
 * this writer, so nested values share one JsonWriter and its currently open object or array.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonObjectWriter
implements JsonValueWriter,
JsonPrimitiveWriter {
    public final Map<Class<?>, PrimitiveSerializer<?>> mapSerializers;
    public final Map<Class<?>, ObjectSerializer<?>> serializers;
    /**
     * When true, fields whose value is null are left out, name included; when false they are
     * written as the name followed by null.
     */
    public final boolean skipNulls;
    public final boolean active;
    public final JsonWriter writer;
    public final ObjectSerializer<Object> fallbackSerializer;

    /**
     * Runs before writer calls; when active is false it hands a message to
     * CrashlyticsAnalyticsListener.fail.
     */
    public final void ensureActive() {
        if (this.active) return;
        CrashlyticsAnalyticsListener.fail("Parent context used since this context was created. Cannot use this context anymore.");
    }

    @Override
    public final JsonValueWriter writeObject(JsonWriterContext context, Object object) throws IOException {
        this.writeField(object, context.name);
        return this;
    }

    @Override
    public final JsonValueWriter writeBoolean(JsonWriterContext context, boolean bl) throws IOException {
        String name = context.name;
        this.ensureActive();
        this.writer.name(name);
        this.ensureActive();
        this.writer.value(bl);
        return this;
    }

    @Override
    public final JsonValueWriter writeDouble(JsonWriterContext context, double d) throws IOException {
        String name = context.name;
        this.ensureActive();
        this.writer.name(name);
        this.ensureActive();
        this.writer.value(d);
        return this;
    }

    @Override
    public final JsonPrimitiveWriter writeBoolean(boolean bl) throws IOException {
        this.ensureActive();
        this.writer.value(bl);
        return this;
    }

    @Override
    public final JsonValueWriter writeInt(JsonWriterContext context, int n) throws IOException {
        String name = context.name;
        this.ensureActive();
        this.writer.name(name);
        this.ensureActive();
        this.writer.value(n);
        return this;
    }

    public final JsonObjectWriter writeObjectValue(Object object) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (object == null) {
            jsonWriter.nullValue();
            return this;
        }
        // Numbers are checked before the registered serializers, so a Number is written directly
        // even if a serializer exists for its class.
        if (object instanceof Number) {
            jsonWriter.value((Number) object);
            return this;
        }
        if (object.getClass().isArray()) {
            // A byte array becomes one Base64 string rather than a JSON array; flag 2 is
            // Base64.NO_WRAP, so no line breaks appear. Example: bytes {1, 2, 3} are written as
            // "AQID".
            if (object instanceof byte[]) {
                byte[] bytes = (byte[]) object;
                this.ensureActive();
                jsonWriter.value(Base64.encodeToString(bytes, 2));
                return this;
            }
            jsonWriter.beginArray();
            if (object instanceof int[]) {
                for (int value : (int[]) object) {
                    jsonWriter.value(value);
                }
            } else if (object instanceof long[]) {
                for (long value : (long[]) object) {
                    this.ensureActive();
                    jsonWriter.value(value);
                }
            } else if (object instanceof double[]) {
                for (double value : (double[]) object) {
                    jsonWriter.value(value);
                }
            } else if (object instanceof boolean[]) {
                for (boolean value : (boolean[]) object) {
                    jsonWriter.value(value);
                }
            } else if (object instanceof Number[]) {
                for (Number number : (Number[]) object) {
                    this.writeObjectValue(number);
                }
            } else {
                for (Object element : (Object[]) object) {
                    this.writeObjectValue(element);
                }
            }
            jsonWriter.endArray();
            return this;
        }
        if (object instanceof Collection) {
            Collection collection = (Collection) object;
            jsonWriter.beginArray();
            for (Object element : collection) {
                this.writeObjectValue(element);
            }
            jsonWriter.endArray();
            return this;
        }
        // Map keys must be Strings; any other key fails the cast and is rethrown as
        // JsonSerializationException naming the key and its class. Each entry goes through
        // writeField, so skipNulls applies to map values too.
        if (object instanceof Map) {
            Map map = (Map) object;
            jsonWriter.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                try {
                    String name = (String) key;
                    this.writeField(entry.getValue(), name);
                } catch (ClassCastException classCastException) {
                    throw new JsonSerializationException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.",
                            key, key.getClass()), classCastException);
                }
            }
            jsonWriter.endObject();
            return this;
        }
        // Lookup uses the exact runtime class, so a subclass of a registered class falls through.
        // An ObjectSerializer's output is wrapped in braces here, while a PrimitiveSerializer
        // writes its single value unwrapped.
        ObjectSerializer objectSerializer = this.serializers.get(object.getClass());
        if (objectSerializer != null) {
            jsonWriter.beginObject();
            objectSerializer.serialize(object, this);
            jsonWriter.endObject();
            return this;
        }
        PrimitiveSerializer primitiveSerializer = this.mapSerializers.get(object.getClass());
        if (primitiveSerializer != null) {
            primitiveSerializer.serialize(object, this);
            return this;
        }
        // Enums implementing CodeHolder are written as their integer code, and all other enums as
        // their constant name.
        if (object instanceof Enum) {
            if (object instanceof CodeHolder) {
                int code = ((CodeHolder) object).getCode();
                this.ensureActive();
                jsonWriter.value(code);
                return this;
            }
            String name = ((Enum) object).name();
            this.ensureActive();
            jsonWriter.value(name);
            return this;
        }
        jsonWriter.beginObject();
        this.fallbackSerializer.serialize(object, this);
        jsonWriter.endObject();
        return this;
    }

    @Override
    public final JsonValueWriter writeLong(JsonWriterContext context, long l) throws IOException {
        // Forwards to the long overload of writeInt, so the value keeps all 64 bits.
        return this.writeInt(context, l);
    }

    public final JsonValueWriter writeInt(JsonWriterContext context, long l) throws IOException {
        String name = context.name;
        this.ensureActive();
        this.writer.name(name);
        this.ensureActive();
        this.writer.value(l);
        return this;
    }

    @Override
    public final JsonPrimitiveWriter writeString(String string) throws IOException {
        this.ensureActive();
        this.writer.value(string);
        return this;
    }

    /**
     * Example: with skipNulls false, writeField(null, "a") writes "a":null; with skipNulls true it
     * writes nothing, not even the name. A non-null value always gets its name first and then goes
     * through writeObjectValue.
     */
    public final JsonObjectWriter writeField(Object object, String name) throws IOException {
        boolean skip = this.skipNulls;
        JsonWriter jsonWriter = this.writer;
        if (skip) {
            if (object == null) {
                return this;
            }
            this.ensureActive();
            jsonWriter.name(name);
            this.writeObjectValue(object);
            return this;
        }
        this.ensureActive();
        jsonWriter.name(name);
        if (object == null) {
            jsonWriter.nullValue();
            return this;
        }
        this.writeObjectValue(object);
        return this;
    }

    /**
     * Wraps the given Writer in a new JsonWriter and starts active; the maps are stored as passed,
     * so later changes to them affect lookups.
     */
    public JsonObjectWriter(Writer writer, HashMap serializers, HashMap mapSerializers, FallbackObjectSerializer fallbackSerializer, boolean skipNulls) {
        this.active = true;
        this.writer = new JsonWriter(writer);
        this.serializers = serializers;
        this.mapSerializers = mapSerializers;
        this.fallbackSerializer = fallbackSerializer;
        this.skipNulls = skipNulls;
    }
}
