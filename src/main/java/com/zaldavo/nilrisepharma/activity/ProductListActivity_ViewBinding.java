/*
 * Looks up each listed view in source and assigns it to the same-named field of the target
 * activity, so those fields are set once the constructor returns. Each lookup needs a view with
 * that id and of that class; the quoted field name is the label in the error raised when either is
 * missing.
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

/**
 * Binds the fields of ProductListActivity by their R.id and view type.
 */
public class ProductListActivity_ViewBinding implements Unbinder {
  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    // The fields are written directly from this class in the same package, so they must not be
    // private.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.img_download = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'img_download'", ImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.relative_no_data = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'relative_no_data'", RelativeLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.recyclerview_product = Utils.findRequiredViewAsType(source, R.id.recyclerview_product, "field 'recyclerview_product'", RecyclerView.class);
    target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
