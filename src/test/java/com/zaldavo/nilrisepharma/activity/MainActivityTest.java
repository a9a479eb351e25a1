/*
 * Checks the main menu after sign-in. Each tile opens its screen directly, while sync, logout and
 * back need a confirmation first. Logout must clear stored groups and the user and restart sign-in
 * in a new task. The confirm helper answers the app's own dialog layout, unlike the AlertDialog
 * used for sync.
 */
package com.zaldavo.nilrisepharma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.database.DatabaseGroupList;
import com.zaldavo.nilrisepharma.util.ToastUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends ServerTestBase {
    private MainActivity open() {
        signIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Asserts the newest dialog shows the expected message before pressing tvDone, so answering
     * the wrong dialog fails here.
     */
    private static Dialog confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tvOne)).getText().toString());
        dialog.findViewById(R.id.tvDone).performClick();
        return dialog;
    }

    @Test
    public void tilesOpenTheirScreensAndSyncAsksFirst() {
        MainActivity activity = open();
        activity.linear_product.performClick();
        assertEquals(CategoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.linear_presentation.performClick();
        assertEquals(ProductListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.linear_group.performClick();
        assertEquals(GroupListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.linear_profile.performClick();
        assertEquals(EditProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.linear_sync.performClick();
        // Clicking sync starts nothing until its dialog is answered.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's handler runs on the main looper, so idling it lets the sync screen
        // start before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent sync = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), sync.getComponent().getClassName());
        // Sync reuses ProductListActivity, launched with the sync extra set to true.
        assertTrue(sync.getBooleanExtra("sync", false));
    }

    @Test
    public void logoutAsksThenWipesGroupsAndUserAndOpensSignIn() throws Exception {
        MainActivity activity = open();
        // A group is stored through the activity's own helper, so logout has a row to wipe.
        activity.getDatabaseHelper().getGroup().create(new DatabaseGroupList("11", "0", "1", "Apollo", "", "101", "101"));
        activity.linear_logout.performClick();
        confirm(activity.getString(R.string.message_logout));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must equal exactly NEW_TASK and CLEAR_TASK. These clear the task, so back from
        // sign-in cannot return to the menu.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals(0, activity.getDatabaseHelper().getGroup().queryForAll().size());
        assertEquals("", ToastUtil.getPreference(app, "USER_ID"));
        // A removed IsLogin key and a false value both read as false here.
        assertFalse(app.getSharedPreferences(ToastUtil.PREFERENCES, 0).getBoolean("IsLogin", false));
    }

    @Test
    public void backAsksBeforeClosing() {
        MainActivity activity = open();
        activity.onBackPressed();
        // The first back press only shows the exit dialog.
        assertFalse(activity.isFinishing());
        confirm(activity.getString(R.string.message_exit_app));
        assertTrue(activity.isFinishing());
    }
}
