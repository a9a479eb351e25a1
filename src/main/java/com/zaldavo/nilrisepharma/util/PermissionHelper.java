/*
 * requestPermissions checks each permission and, at the first one not held, stores the callback
 * and asks for the whole array in one system request. onRequestPermissionsResult then answers that
 * callback once and forgets it.
 */
package com.zaldavo.nilrisepharma.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions and reports the answer to one callback. Permissions already held
 * are reported at once; otherwise the activity forwards its onRequestPermissionsResult here.
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 101;

    private final Activity activity;
    private PermissionCallback callback;

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // A second request made before the first is answered replaces this callback, and
                // the first one is never called.
                this.callback = callback;
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return;
            }
        }
        callback.onPermissionGranted();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        // Cleared before calling out, so a callback that starts a new request keeps the callback
        // it stores.
        PermissionCallback answered = callback;
        callback = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                answered.onPermissionDenied();
                return;
            }
        }
        // An empty result array, which the system sends when the request is interrupted, counts as
        // denied.
        if (grantResults.length > 0) {
            answered.onPermissionGranted();
        } else {
            answered.onPermissionDenied();
        }
    }
}
