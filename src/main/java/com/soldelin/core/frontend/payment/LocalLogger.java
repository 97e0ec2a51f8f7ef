/*
 * Logs under the tag "Payment" with a fixed per-instance prefix, routing through the shared sink
 * except for errors carrying a throwable.
 */
package com.soldelin.core.frontend.payment;

import android.util.Log;

import com.soldelin.core.frontend.logging.Logger;

public class LocalLogger {

    private final Object tag;
    private final String prefix;

    public LocalLogger(String prefix) {
        this.tag = "Payment";
        // Null or empty prefixes become empty; "Cart" becomes "Cart: ".
        this.prefix = (prefix != null) ? prefix.length() > 0 ? prefix + ": " : prefix : "";
    }

    public void debug(String msg) {
        Logger.getSink().debug(tag, prefix + msg);
    }

    /**
     * Goes directly to the Android log, so a replaced shared sink never sees these.
     */
    public void error(String msg, Throwable tr) {
        Log.e(tag.toString(), prefix + msg, tr);
    }

    public void verbose(String msg) {
        Logger.getSink().verbose(tag, prefix + msg);
    }

    public void warning(String msg) {
        Logger.getSink().warning(tag, prefix + msg);
    }

    public void error(String msg) {
        Logger.getSink().error(tag, prefix + msg);
    }
}
