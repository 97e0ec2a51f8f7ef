package com.soldelin.core.frontend.payment;

/**
 * Receives the SDK's error log lines, non-fatal events and custom keys (see ErrorReporting).
 */
public interface ErrorReporter {
    void log(String message);

    void logNonFatalEvent(String event);

    void setCustomKey(String key, String value);
}
