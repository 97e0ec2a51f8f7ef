package com.soldelin.core.frontend.payment.unity.log;

import android.util.Log;

import com.soldelin.core.frontend.logging.LogSink;

/**
 * Writes the SDK's log output under Unity's log tag, where the Unity player picks it up.
 */
public class UnityLogger implements LogSink {
    private static final String UNITY_TAG = "Unity";

    @Override
    public void debug(Object tag, String msg) {
        Log.d(UNITY_TAG, tag + ": " + msg);
    }

    @Override
    public void error(Object tag, String msg) {
        Log.e(UNITY_TAG, tag + ": " + msg);
    }

    @Override
    public void verbose(Object tag, String msg) {
        Log.v(UNITY_TAG, tag + ": " + msg);
    }

    @Override
    public void warning(Object tag, String msg) {
        Log.w(UNITY_TAG, tag + ": " + msg);
    }
}
