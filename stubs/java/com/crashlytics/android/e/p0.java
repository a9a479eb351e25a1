package com.crashlytics.android.e;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the crash reporter's report constants, which no registry serves: g holds the
 * headers that each report starts with, none here.
 */
class p0 {
    static final Map<String, String> g = Collections.emptyMap();
}
