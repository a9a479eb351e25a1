/*
 * Besides toasts, wraps one private SharedPreferences file whose name PREFERENCES LauncherActivity
 * also reads directly. Writes use apply, which updates the in-memory values at once and saves to
 * disk in the background.
 */
package com.zaldavo.nilrisepharma.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * Shows short toasts and keeps the signed-in user's values in one preferences file.
 */
public class ToastUtil {
    public static final String PREFERENCES = "NilrisePharmaUser";

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void savePreference(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void savePreference(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns "" for a key that was never saved.
     */
    public static String getPreference(Context context, String key) {
        // A key saved as a boolean, such as IsLogin, throws ClassCastException here.
        return preferences(context).getString(key, "");
    }

    public static void clearUserData(Context context) {
        // Removes every key in the file, IsLogin included, so LauncherActivity next opens the
        // sign-in screen.
        preferences(context).edit().clear().apply();
    }
}
