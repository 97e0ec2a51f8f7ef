/*
 * Generic provider interface whose get returns a ProvidedValue, whatever its type parameter.
 */
package unnamed;

public interface Provider3<T>
{
    ProvidedValue get();
}
