/*
 * Kotlin declaration container that also reports the Java Class behind it.
 */
package unnamed;

public interface ClassProvider extends kotlin.reflect.KDeclarationContainer {
    Class<?> getType();
}
