/*
 * A Retrofit converter factory for the built-in body types. For responses it chooses by exact
 * type. A ResponseBody is buffered unless a streaming annotation is present, and Void and Unit
 * bodies are closed and discarded. Any other type gets null, so Retrofit moves on to the next
 * factory. For requests, any RequestBody subtype passes through unchanged.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class ResponseConverterFactory extends Converter.Factory {

    @Override
    public final Converter<ResponseBody, ?> b(Type type, Annotation[] annotations, Retrofit retrofit) {
        // These are exact equality checks, so a ResponseBody subclass or a parameterized type
        // falls through to the final null.
        if (type == ResponseBody.class) {
            return ConverterUtils.isAnnotationPresent(annotations, StreamingAnnotation.class) ? RawBodyConverter.INSTANCE : BufferingConverter.INSTANCE;
        } else if (type == Void.class) {
            return CloseVoidConverter.INSTANCE;
        } else {
            // Unit is matched only when the Kotlin support flag is set. Otherwise Unit, like every
            // unmatched type, returns null.
            return ConverterUtils.kotlinUnitSupported && type == Unit.class ? (Converter) CloseUnitConverter.INSTANCE : null;
        }
    }

    @Override
    public final Converter a(Type type) {
        // The raw type is tested with isAssignableFrom, so unlike the response side, subclasses of
        // RequestBody also match.
        if (RequestBody.class.isAssignableFrom(ConverterUtils.getRawType(type))) {
            return PlainBodyConverter.INSTANCE;
        } else {
            return null;
        }
    }

    /**
     * Converts any value by calling its toString.
     */
    public static final class ToStringConverter implements Converter {
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public final Object a(Object value) {
            return value.toString();
        }
    }

    public static final class BufferingConverter implements Converter {
        public static final BufferingConverter INSTANCE = new BufferingConverter();

        // Reads the whole body into memory so the connection can be closed right away.
        @Override
        public final Object a(Object body) {
            ResponseBody value = (ResponseBody) body;
            try {
                // The body's source is drained into a fresh Buffer, and the content type and
                // length are kept alongside it. The finally block closes the original body even
                // when reading throws.
                Buffer buffer = new Buffer();
                value.j().P(buffer);
                MediaType contentType = value.h();
                long contentLength = value.a();
                return new BufferedResponse(buffer, contentType, contentLength);
            } finally {
                value.close();
            }
        }
    }

    public static final class RawBodyConverter implements Converter {
        public static final RawBodyConverter INSTANCE = new RawBodyConverter();

        @Override
        public final Object a(Object value) {
            // Chosen only when the streaming annotation is present, so the caller gets the live
            // body unread and is responsible for closing it.
            return (ResponseBody) value;
        }
    }

    public static final class CloseUnitConverter implements Converter {
        public static final CloseUnitConverter INSTANCE = new CloseUnitConverter();

        @Override
        public final Object a(Object value) {
            ((ResponseBody) value).close();
            // The body is closed without being read, and Unit.a is returned in place of content.
            return Unit.a;
        }
    }

    public static final class CloseVoidConverter implements Converter {
        public static final CloseVoidConverter INSTANCE = new CloseVoidConverter();

        @Override
        public final Object a(Object value) {
            ((ResponseBody) value).close();
            // Void has no instance, so null is the only possible result.
            return null;
        }
    }

    public static final class PlainBodyConverter implements Converter {
        public static final PlainBodyConverter INSTANCE = new PlainBodyConverter();

        @Override
        public final Object a(Object value) {
            // Any RequestBody is sent as is, with no serialization.
            return (RequestBody) value;
        }
    }
}
