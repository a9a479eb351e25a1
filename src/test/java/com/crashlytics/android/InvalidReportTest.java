/*
 * Builds a report from two real files in a TemporaryFolder, checks that the first file gives the
 * name and main file, then checks that remove() deletes both.
 */
package com.crashlytics.android;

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
public class InvalidReportTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void firstFileNamesTheReportAndRemoveDeletesEveryFile() throws Exception {
        File main = folder.newFile("report-1.cls");
        File extra = folder.newFile("report-1_extra.cls");
        // The main file goes first in the array because InvalidReport reads index 0 for
        // getFileName and getFile.
        InvalidReport report = new InvalidReport("report-1", new File[]{main, extra});
        assertEquals("report-1.cls", report.getFileName());
        assertEquals(main, report.getFile());
        assertEquals("report-1", report.getIdentifier());
        assertEquals(Report.Type.JAVA, report.getType());
        assertEquals(2, report.getFiles().length);
        report.remove();
        assertFalse(main.exists());
        assertFalse(extra.exists());
        // Holds only while ReportHeaders.DEFAULT has no entries, since the report starts with a
        // copy of it.
        assertTrue(report.getCustomHeaders().isEmpty());
    }
}
