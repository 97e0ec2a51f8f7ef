/*
 * Keeps one shared static error reporter that SDK code fetches through getCurrent. configure wraps
 * a caller's reporter so every log line and non-fatal event gets a "[Payment] " prefix, while
 * custom keys pass through unchanged. If getCurrent runs first, it installs a reporter that
 * ignores all calls; a later configure replaces it, though callers already holding the earlier
 * instance keep it.
 */
package com.soldelin.core.frontend.payment;

/**
 * Error reporting for the payment SDK.
 *
 * By configuring a reporter, you can get information on errors and non-fatal events.
 *
 * The default implementation does nothing.
 *
 * This class is not thread-safe.
 */
public class ErrorReporting {
    private static final LocalLogger logger = new LocalLogger("ErrorReporting");

    /**
     * Null until configure or getCurrent first assigns it; afterwards it is never set back to
     * null.
     */
    private static ErrorReporter current;

    /**
     * Decorator for @link ErrorReporter to prefix log messages with the component name.
     */
    public static class PrefixedReporter implements ErrorReporter {
        @Override
        public void log(String message) {
            wrappedReporter.log(prefix + message);
        }

        @Override
        public void logNonFatalEvent(String event) {
            wrappedReporter.logNonFatalEvent(prefix + event);
        }

        @Override
        public void setCustomKey(String key, String value) {
            wrappedReporter.setCustomKey(key, value);
        }

        private final ErrorReporter wrappedReporter;
        private final String prefix;

        public PrefixedReporter(String prefix, ErrorReporter wrappedReporter) {
            this.prefix = prefix;
            this.wrappedReporter = wrappedReporter;
        }
    }

    public static class NoopErrorReporter implements ErrorReporter {
        /**
         * The int is ignored; this public constructor only delegates to the private no-argument
         * one.
         */
        public NoopErrorReporter(int unused) {
            this();
        }

        @Override
        public void log(String message) { }

        @Override
        public void logNonFatalEvent(String event) { }

        @Override
        public void setCustomKey(String key, String value) { }

        private NoopErrorReporter() { }
    }

    private ErrorReporting() { }

    public static void configure(ErrorReporter reporter) {
        if (reporter != null) {
            current = new PrefixedReporter("[Payment] ", reporter);
            logger.debug("Error reporting is enabled.");
        } else {
            // Null is rejected rather than treated as disabling, and the current reporter is left
            // as it was.
            throw new IllegalArgumentException("Reporter must not be null.\nIf you don't want to use error reporting, do not configure it.");
        }
    }

    public static ErrorReporter getCurrent() {
        if (current == null) {
            current = new NoopErrorReporter(0);
            logger.debug("Error reporting is disabled.");
        }

        return current;
    }
}
