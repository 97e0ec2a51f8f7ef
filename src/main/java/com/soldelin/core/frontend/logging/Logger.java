/*
 * Hands out one shared log sink, creating an AndroidSink when none is set.
 */
package com.soldelin.core.frontend.logging;

public class Logger {
    public static LogSink sink;

    public static LogSink getSink() {
        if (sink == null) {
            sink = new AndroidSink();
        }
        return sink;
    }
}
