/*
 * Turns a Call<R> into some other type T, and a Factory picks an adapter from a return type and
 * its annotations.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

abstract public interface CallAdapter<R, T> {

    public static abstract class Factory {
        public abstract CallAdapter<?, ?> get(Type returnType, Annotation[] annotations);
    }

    Type getResponseType();

    T adapt(Call<R> method);
}
