/*
 * Runtime-visible parameter annotation giving a required string value and an opt-in flag, default
 * false, for non-ASCII values.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ValueParam {
    public boolean allowUnsafeNonAsciiValues() default false;

    public String value();
}
