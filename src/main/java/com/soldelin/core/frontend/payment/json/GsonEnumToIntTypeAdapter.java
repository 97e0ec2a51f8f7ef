/*
 * Makes Gson serialise enums as integers instead of names. The factory hands out an adapter for
 * any enum type. Each adapter builds two lookup maps once in its constructor, one from integer to
 * constant and one back, and read and write then consult them. A constant's integer is its ordinal
 * unless it implements EnumGsonTypeAdapter, in which case getValue supplies it.
 */
package com.soldelin.core.frontend.payment.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GsonEnumToIntTypeAdapter<T extends Enum<T>> extends TypeAdapter<T> {
    public static final TypeAdapterFactory ENUM_FACTORY = new TypeAdapterFactory() {
        @Override
        public <U> TypeAdapter<U> create(Gson gson, TypeToken<U> type) {
            Class<? super U> rawType = type.getRawType();
            // Enum itself is excluded because it has no constants; returning null lets Gson fall
            // through to other factories.
            if (Enum.class.isAssignableFrom(rawType) && rawType != Enum.class) {
                // enum constants with a body are anonymous subclasses of the enum
                if (!rawType.isEnum()) {
                    rawType = rawType.getSuperclass();
                }

                return new GsonEnumToIntTypeAdapter(rawType);
            } else {
                return null;
            }
        }
    };
    private final Map<Integer, T> nameToConstant = new HashMap();
    private final Map<T, Integer> constantToName = new HashMap();

    public GsonEnumToIntTypeAdapter(Class<T> classOfT) {
        T[] constants = classOfT.getEnumConstants();
        int count = constants.length;

        for (int index = 0; index < count; ++index) {
            T constant = constants[index];
            int enumValue = constant.ordinal();
            if (constant instanceof EnumGsonTypeAdapter) {
                enumValue = ((EnumGsonTypeAdapter) constant).getValue();
            }

            // If two constants share an integer, the later one overwrites the earlier here, so
            // reading that integer yields the later constant.
            this.nameToConstant.put(enumValue, constant);
            this.constantToName.put(constant, enumValue);
        }

    }

    @Override
    public T read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else {
            // An integer with no matching constant yields null; a non-numeric token makes nextInt
            // throw.
            return (T) this.nameToConstant.get(in.nextInt());
        }
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // A null value, or a constant missing from the map, is written as JSON null.
        out.value(value == null ? null : this.constantToName.get(value));
    }
}
