/*
 * Drives the sign-in screen against the test server. A seeded account reaches the main menu with
 * its profile saved to preferences. A wrong password shows the server's message and stores
 * nothing. A malformed mobile number or an empty password is rejected before any request.
 */
package com.zaldavo.nilrisepharma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaldavo.nilrisepharma.util.ToastUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends ServerTestBase {
    /**
     * Opens a fresh screen for each attempt, so every call starts with empty fields and no
     * message.
     */
    private LoginActivity signIn(String mobile, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.edt_mobile.setText(mobile);
        activity.edt_password.setText(password);
        activity.btn_sign_in.performClick();
        return activity;
    }

    @Test
    public void seededUserSignsInAndReachesMainMenu() {
        LoginActivity activity = signIn("9876543210", "ravi@123");
        waitFor(() -> nextActivity(activity) != null);
        assertEquals(MainActivity.class.getName(), nextActivity(activity));
        assertTrue(activity.isFinishing());
        // The id, name, email and mobile come from the server reply and are stored under these
        // preference keys.
        assertEquals("7", ToastUtil.getPreference(app, "USER_ID"));
        assertEquals("Ravi Kumar", ToastUtil.getPreference(app, "USERNAME"));
        assertEquals("ravi@nilrise.example", ToastUtil.getPreference(app, "USEREMAIL"));
        assertEquals("9876543210", ToastUtil.getPreference(app, "USERMOBILE"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStoresNothing() {
        LoginActivity activity = signIn("9876543210", "wrong");
        waitFor(() -> snackbar(activity) != null);
        assertEquals("Invalid mobile number or password", snackbar(activity));
        assertNull(nextActivity(activity));
        // An unset preference reads back as an empty string, so "" here means no user id was
        // stored.
        assertEquals("", ToastUtil.getPreference(app, "USER_ID"));
    }

    @Test
    public void badMobileOrEmptyPasswordShowsMessageAndSendsNothing() {
        LoginActivity activity = signIn("98765", "ravi@123");
        // A five-digit number fails the mobile check, and the hidden progress dialog shows that no
        // request started.
        assertEquals("Enter Valid Mobile Number", snackbar(activity));
        assertFalse(activity.progressDialog.isShowing());
        activity = signIn("9876543210", "");
        assertEquals("Enter Password", snackbar(activity));
        assertFalse(activity.progressDialog.isShowing());
    }
}
