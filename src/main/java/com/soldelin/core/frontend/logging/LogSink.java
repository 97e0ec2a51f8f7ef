package com.soldelin.core.frontend.logging;

/**
 * Destination of the SDK's log output (see Logger).
 */
public interface LogSink {
    void debug(Object tag, String msg);

    void error(Object tag, String msg);

    void verbose(Object tag, String msg);

    void warning(Object tag, String msg);
}
