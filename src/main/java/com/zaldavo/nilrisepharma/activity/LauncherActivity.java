/*
 * Picks the first screen from the stored IsLogin flag, then finishes so back from that screen
 * leaves the app instead of returning here.
 */
package com.zaldavo.nilrisepharma.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaldavo.nilrisepharma.util.ToastUtil;

/**
 * The app's start: the main menu for a signed-in user (IsLogin), the sign-in screen otherwise.
 */
public class LauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same preferences file that ToastUtil writes; a flag never saved counts as
        // signed out.
        boolean isLogin = getSharedPreferences(ToastUtil.PREFERENCES, MODE_PRIVATE).getBoolean("IsLogin", false);
        startActivity(new Intent(this, isLogin ? MainActivity.class : LoginActivity.class));
        finish();
    }
}
