/*
 * Marker annotation for types, kept only in source and dropped by the compiler, so it carries
 * nothing at run time.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Inherited
@Target({ElementType.TYPE})
public @interface Marker {
}
