/*
 * Writes log messages to the Android system log, one method per level, using the tag's toString as
 * the log tag. Tag and message must be non-null, since both are dereferenced.
 */
package com.soldelin.core.frontend.logging;

import android.util.Log;

public class AndroidSink implements LogSink {
    @Override
    public final void debug(Object tag, String msg) {
        // Over 4000 characters, the whole message is logged at this level, then everything after
        // the first 4000 characters goes to verbose, which repeats the split: 9000 characters log
        // 9000 here, then 5000 and 1000 at verbose.
        if (msg.length() > 4000) {
            Log.d(tag.toString(), msg);
            verbose(tag, msg.substring(4000));
        } else {
            Log.d(tag.toString(), msg);
        }
    }

    @Override
    public final void error(Object tag, String msg) {
        if (msg.length() > 4000) {
            Log.e(tag.toString(), msg);
            verbose(tag, msg.substring(4000));
        } else {
            Log.e(tag.toString(), msg);
        }
    }

    @Override
    public final void verbose(Object tag, String msg) {
        if (msg.length() > 4000) {
            Log.v(tag.toString(), msg);
            verbose(tag, msg.substring(4000));
        } else {
            Log.v(tag.toString(), msg);
        }
    }

    @Override
    public final void warning(Object tag, String msg) {
        if (msg.length() > 4000) {
            Log.w(tag.toString(), msg);
            verbose(tag, msg.substring(4000));
        } else {
            Log.w(tag.toString(), msg);
        }
    }
}
