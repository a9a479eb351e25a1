/*
 * Checks that the profile screen loads the stored profile from the test server and saves edits
 * that a fresh screen then reads back. It also checks that an empty name is rejected before any
 * request is sent. The open helper waits for the name field to fill, because that marks the
 * server's reply as applied.
 */
package com.zaldavo.nilrisepharma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class EditProfileActivityTest extends ServerTestBase {
    private EditProfileActivity open() {
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // Without this wait, the field assertions that follow would race the server load and see a
        // blank form.
        waitFor(() -> activity.edt_name.getText().length() > 0);
        return activity;
    }

    @Test
    public void formFillsFromServerAndSavedEditsComeBack() {
        signIn();
        EditProfileActivity activity = open();
        assertEquals("ravi@nilrise.example", activity.edt_email.getText().toString());
        assertEquals("05-03-1990", activity.edt_birthdate.getText().toString());
        assertEquals("Kumar Medicals", activity.edt_firmname.getText().toString());
        assertEquals("DL-4411", activity.edt_drg.getText().toString());

        activity.edt_name.setText("Ravi K. Shah");
        activity.edt_firmname.setText("Shah Medicos");
        activity.edt_gst.setText("24ZZZZZ0000Z1Z0");
        // Focusing the birthdate field opens the picker. The second change below opens it with a
        // click, so both ways in are covered.
        activity.edt_birthdate.requestFocus();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (1991, 0, 15) shows as 15-01-1991 in
        // day-month-year order.
        picker.updateDate(1991, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the picker callback that writes the chosen date into the
        // field.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15-01-1991", activity.edt_birthdate.getText().toString());
        activity.edt_birthdate.performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1992, 1, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20-02-1992", activity.edt_birthdate.getText().toString());
        activity.btn_save.performClick();
        // The screen finishes only after a successful save, so the update has reached the server
        // before the fresh screen reads it back.
        waitFor(activity::isFinishing);
        assertEquals("Profile updated successfully", snackbar(activity));

        EditProfileActivity again = open();
        assertEquals("Ravi K. Shah", again.edt_name.getText().toString());
        assertEquals("Shah Medicos", again.edt_firmname.getText().toString());
        assertEquals("24ZZZZZ0000Z1Z0", again.edt_gst.getText().toString());
        assertEquals("20-02-1992", again.edt_birthdate.getText().toString());
    }

    @Test
    public void saveWithEmptyNameShowsMessageAndSendsNothing() {
        signIn();
        EditProfileActivity activity = open();
        activity.edt_name.setText("");
        activity.btn_save.performClick();
        assertEquals("Enter Name", snackbar(activity));
        // A hidden progress dialog and an unfinished screen show that validation stopped before
        // any request.
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
