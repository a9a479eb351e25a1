package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the crash reporter's logger, which no registry serves: getInstance() gives the
 * logger and e(tag, message) writes an error line to the Android log.
 */
public class CrashLogger {
    private static final CrashLogger LOGGER = new CrashLogger();

    public static CrashLogger getInstance() {
        return LOGGER;
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }
}
