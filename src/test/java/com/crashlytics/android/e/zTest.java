package com.crashlytics.android.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class zTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void firstFileNamesTheReportAndRemoveDeletesEveryFile() throws Exception {
        File main = folder.newFile("report-1.cls");
        File extra = folder.newFile("report-1_extra.cls");
        z report = new z("report-1", new File[]{main, extra});
        assertEquals("report-1.cls", report.c());
        assertEquals(main, report.f());
        assertEquals("report-1", report.d());
        assertEquals(o0.a.JAVA, report.e());
        assertEquals(2, report.b().length);
        report.remove();
        assertFalse(main.exists());
        assertFalse(extra.exists());
        assertTrue(report.a().isEmpty());
    }
}
