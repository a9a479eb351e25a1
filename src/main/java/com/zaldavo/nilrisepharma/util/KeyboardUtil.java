/*
 * Asks the InputMethodManager to hide the keyboard attached to the window of the given view.
 */
package com.zaldavo.nilrisepharma.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard that a view of an activity opened.
 */
public class KeyboardUtil {
    public static void hideKeyboard(View view, Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A view not attached to a window has a null token, and then nothing is hidden.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
