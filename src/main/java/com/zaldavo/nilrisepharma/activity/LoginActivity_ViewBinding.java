/*
 * Fills LoginActivity's three view fields from the given root view by resource id. A missing id or
 * mismatched view type fails with the field named. unbind does nothing.
 */
package com.zaldavo.nilrisepharma.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.zaldavo.nilrisepharma.R;
import com.google.android.material.textfield.TextInputEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    target.edt_mobile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", TextInputEditText.class);
    target.edt_password = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", TextInputEditText.class);
    target.btn_sign_in = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_sign_in, "field 'btn_sign_in'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
