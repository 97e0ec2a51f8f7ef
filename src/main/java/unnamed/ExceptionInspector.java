/*
 * Passes any throwable unchanged to the Facebook SDK's ExceptionAnalyzer.execute and adds no logic
 * of its own.
 */
package unnamed;

import com.facebook.internal.instrument.ExceptionAnalyzer;

/** Stands for com.facebook.internal.instrument.ExceptionAnalyzer. */
public final class ExceptionInspector {
    public static void inspect(Throwable throwable) { ExceptionAnalyzer.execute(throwable); }
}
