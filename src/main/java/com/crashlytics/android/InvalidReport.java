/*
 * Presents a fixed set of report files as a Report, returning the identifier and files it was
 * given, always the JAVA type, and deleting every file on remove(). Its headers start as a copy of
 * ReportHeaders.DEFAULT and are only handed out read-only, so nothing outside can change them.
 */
package com.crashlytics.android;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The files form one report; the first file gives its name and main file, and remove() deletes
 * all of them.
 */
class InvalidReport implements Report {
    private final Map<String, String> customHeaders;
    private final File[] files;
    private final String identifier;

    public InvalidReport(String identifier, File[] files) {
        this.files = files;
        // A private copy, so the shared ReportHeaders.DEFAULT map is never the object this report
        // exposes or alters.
        this.customHeaders = new HashMap<>(ReportHeaders.DEFAULT);
        this.identifier = identifier;
    }

    @Override
    public Map<String, String> getCustomHeaders() {
        return Collections.unmodifiableMap(this.customHeaders);
    }

    @Override
    public File[] getFiles() {
        return this.files;
    }

    @Override
    public String getFileName() {
        // Relies on files holding at least one file; an empty array throws
        // ArrayIndexOutOfBoundsException here and in getFile().
        return this.files[0].getName();
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public Report.Type getType() {
        return Report.Type.JAVA;
    }

    @Override
    public File getFile() {
        return this.files[0];
    }

    @Override
    public void remove() {
        // Each file is logged before its delete is attempted, and the loop goes on to the next
        // file whatever delete returns.
        for (File file : this.files) {
            CrashLogger.getInstance().e("CrashlyticsCore", "Removing invalid report file at " + file.getPath());
            file.delete();
        }
    }
}
