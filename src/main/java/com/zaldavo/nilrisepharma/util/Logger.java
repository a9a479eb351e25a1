/*
 * Sends every message at debug level under one fixed tag, so log output can be filtered by that
 * tag.
 */
package com.zaldavo.nilrisepharma.util;

import android.util.Log;

/**
 * Writes the app's debug lines to the Android log under one tag.
 */
public class Logger {
    private static final String TAG = "NilrisePharma";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
