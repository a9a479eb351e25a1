/*
 * Wires the product list screen's views from the inflated layout into the activity's fields, one
 * lookup per field, when constructed with the activity and its root view.
 */
package com.zaldavo.nilrisepharma.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavo.nilrisepharma.R;

public class DivisionProductListActivity_ViewBinding implements Unbinder {
  public DivisionProductListActivity_ViewBinding(
      DivisionProductListActivity activity, View source) {
    // Each call finds the id under source and casts it to the given class; if the view is absent
    // or of another type it fails with an error naming the quoted field.
    activity.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    activity.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    activity.img_download = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'img_download'", ImageView.class);
    activity.relative_no_data = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'relative_no_data'", RelativeLayout.class);
    activity.recyclerview_product = Utils.findRequiredViewAsType(source, R.id.recyclerview_product, "field 'recyclerview_product'", RecyclerView.class);
    activity.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
  }

  @Override
  public void unbind() {
  }
}
