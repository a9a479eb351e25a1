package com.crashlytics.android.e;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for the crash reporter's report type, which no registry serves: a report's headers,
 * files, file name, identifier, kind, main file and removal.
 */
interface o0 {
    enum a { JAVA }

    Map<String, String> a();

    File[] b();

    String c();

    String d();

    a e();

    File f();

    void remove();
}
