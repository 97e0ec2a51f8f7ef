/*
 * Static delegate to Kotlin's Reflection.renderLambdaToString, which gives a lambda a readable
 * text form.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

/** Stands for kotlin.jvm.internal.Reflection.renderLambdaToString. */
public final class LambdaRenderer {
    public static String render(FunctionBase function) { return Reflection.renderLambdaToString(function); }
}
