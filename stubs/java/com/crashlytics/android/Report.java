package com.crashlytics.android;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for the crash reporter's report type, which no registry serves: a report's headers,
 * files, file name, identifier, kind, main file and removal.
 */
interface Report {
    enum Type { JAVA }

    Map<String, String> getCustomHeaders();

    File[] getFiles();

    String getFileName();

    String getIdentifier();

    Type getType();

    File getFile();

    void remove();
}
