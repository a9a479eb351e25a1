package j.a.a.a;

import android.util.Log;

/**
 * Stand-in for the crash reporter's logger, which no registry serves: f() gives the logger and
 * e(tag, message) writes an error line to the Android log.
 */
public class c {
    private static final c LOGGER = new c();

    public static c f() {
        return LOGGER;
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }
}
