/*
 * Wires the edit profile screen's header, form fields and save button from the inflated layout
 * into the activity's fields, so the activity can use them right after binding.
 */
package com.zaldavo.nilrisepharma.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavo.nilrisepharma.R;
import com.google.android.material.textfield.TextInputEditText;

public class EditProfileActivity_ViewBinding implements Unbinder {
  public EditProfileActivity_ViewBinding(EditProfileActivity activity, View source) {
    // Each lookup finds the id under source and casts it to the stated class; a missing view or
    // wrong type fails with an error naming the quoted field.
    activity.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    activity.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    activity.img_download = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'img_download'", ImageView.class);
    activity.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", TextInputEditText.class);
    activity.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", TextInputEditText.class);
    activity.edt_firmname = Utils.findRequiredViewAsType(source, R.id.edt_firmname, "field 'edt_firmname'", TextInputEditText.class);
    activity.edt_birthdate = Utils.findRequiredViewAsType(source, R.id.edt_birthdate, "field 'edt_birthdate'", TextInputEditText.class);
    // City and state are looked up as AutoCompleteTextView, so the layout must hold views of that
    // type at these ids or binding fails.
    activity.edt_city = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edt_city'", AutoCompleteTextView.class);
    activity.edt_state = Utils.findRequiredViewAsType(source, R.id.edt_state, "field 'edt_state'", AutoCompleteTextView.class);
    activity.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    activity.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", TextInputEditText.class);
    activity.edt_gst = Utils.findRequiredViewAsType(source, R.id.edt_gst, "field 'edt_gst'", TextInputEditText.class);
    activity.edt_drg = Utils.findRequiredViewAsType(source, R.id.edt_drg, "field 'edt_drg'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
  }
}
