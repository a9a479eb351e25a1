/*
 * Sets up, in onCreate, the helpers every subclass uses after calling super.onCreate, and releases
 * the dialog and the database helper in onDestroy. The two ApiService fields differ only in the
 * base URL string resource they are built from. The validation helpers report a failure through a
 * Snackbar on the content view and return a boolean, so a screen can chain checks and stop at the
 * first false.
 */
package com.zaldavo.nilrisepharma.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.database.Database_Helper;
import com.zaldavo.nilrisepharma.util.ToastUtil;

/**
 * What every screen shares: the progress dialog, the database helper, the network check, the two
 * server clients and the message and validation helpers.
 */
public class BaseActivity extends AppCompatActivity {
    protected ProgressDialog progressDialog;
    protected Database_Helper databaseHelper;
    protected NetworkChecker networkChecker;
    protected ApiService apiService;
    protected ApiService secondaryApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so back or an outside tap leaves the dialog showing; code that shows it
        // must also dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        // Built on the application context, so this argument does not tie the helper to the
        // activity.
        databaseHelper = new Database_Helper(getApplicationContext());
        networkChecker = new NetworkChecker(this);
        apiService = ApiClient.create(getString(R.string.api_base_url));
        secondaryApiService = ApiClient.create(getString(R.string.group_api_base_url));
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so a still-visible dialog does not outlive the
        // activity's window.
        progressDialog.dismiss();
        databaseHelper.close();
        super.onDestroy();
    }

    public Database_Helper getDatabaseHelper() {
        return databaseHelper;
    }

    /**
     * Shows message and returns false when text is empty.
     */
    public boolean validateNotEmpty(String text, String message) {
        if (TextUtils.isEmpty(text)) {
            showSnackbar(message);
            return false;
        }
        return true;
    }

    /**
     * A mobile number is ten digits; anything else shows a message and returns false.
     */
    public boolean isValidMobile(String text) {
        // matches needs the whole string to fit: "9876543210" passes, "+919876543210" with 13
        // characters fails, and a null text throws NullPointerException.
        if (text.matches("[0-9]{10}")) {
            return true;
        }
        showSnackbar("Enter Valid Mobile Number");
        return false;
    }

    public void showSnackbar(String message) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        Snackbar.make(findViewById(android.R.id.content), String.valueOf(message), Snackbar.LENGTH_LONG).show();
    }

    public void onMessage(String message) {
        ToastUtil.showToast(getApplicationContext(), message);
    }

    /**
     * Drops the last character: "A,B," becomes "A,B"; "" stays "".
     */
    public String removeLastChar(String text) {
        return TextUtils.isEmpty(text) ? "" : text.substring(0, text.length() - 1);
    }
}
