/*
 * Checks where LauncherActivity sends the user: to LoginActivity while IsLogin is unset, and to
 * MainActivity once it is true. Both launches share one application, so the preference saved
 * between them is seen by the second launch.
 */
package com.zaldavo.nilrisepharma.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;



import com.zaldavo.nilrisepharma.util.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Builds a launcher and returns the class name of the screen it started.
     */
    private String launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void opensSignInForNewUserAndMainMenuWhenSignedIn() {
        assertEquals(LoginActivity.class.getName(), launch());
        Application app = RuntimeEnvironment.getApplication();
        ToastUtil.savePreference(app, "IsLogin", true);
        assertEquals(MainActivity.class.getName(), launch());
    }
}
