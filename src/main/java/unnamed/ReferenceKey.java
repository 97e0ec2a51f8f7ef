/*
 * Annotation retained at runtime that can be placed on fields, methods and other annotations. It
 * carries one string value, which defaults to defaultReference.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.ANNOTATION_TYPE, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ReferenceKey {
    String value() default "defaultReference";
}
