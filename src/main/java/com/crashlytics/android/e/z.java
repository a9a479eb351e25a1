package com.crashlytics.android.e;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Files in a_3 form one report; the first file gives its name and main file, and remove() deletes
 * all of them.
 */
class z implements o0 {
    private final Map<String, String> b;
    private final File[] a_3;
    private final String c_3;

    public z(String c_3, File[] a_3) {
        this.a_3 = a_3;
        this.b = new HashMap<>(p0.g);
        this.c_3 = c_3;
    }

    @Override
    public Map<String, String> a() {
        return Collections.unmodifiableMap(this.b);
    }

    @Override
    public File[] b() {
        return this.a_3;
    }

    @Override
    public String c() {
        // Relies on a_3 holding at least one file; an empty array throws
        // ArrayIndexOutOfBoundsException here and in f().
        return this.a_3[0].getName();
    }

    @Override
    public String d() {
        return this.c_3;
    }

    @Override
    public o0.a e() {
        return o0.a.JAVA;
    }

    @Override
    public File f() {
        return this.a_3[0];
    }

    @Override
    public void remove() {
        for (File file : this.a_3) {
            j.a.a.a.c.f().e("CrashlyticsCore", "Removing invalid report file at " + file.getPath());
            file.delete();
        }
    }
}
