package com.crashlytics.android;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the crash reporter's report constants, which no registry serves: DEFAULT holds the
 * headers that each report starts with, none here.
 */
class ReportHeaders {
    static final Map<String, String> DEFAULT = Collections.emptyMap();
}
