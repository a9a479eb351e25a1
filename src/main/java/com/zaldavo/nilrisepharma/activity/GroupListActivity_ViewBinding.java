/*
 * Fills GroupListActivity's eight view fields from the given root view, one lookup per resource
 * id. findRequiredViewAsType fails if an id is missing or its view has another type, and the
 * failure names the field. unbind does nothing, so the activity keeps its view references.
 */
package com.zaldavo.nilrisepharma.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldavo.nilrisepharma.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class GroupListActivity_ViewBinding implements Unbinder {
  /**
   * Assigns the fields directly, so they must stay non-private and in this package.
   */
  public GroupListActivity_ViewBinding(GroupListActivity target, View source) {
    target.img_back = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.txt_title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.img_download = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_download, "field 'img_download'", ImageView.class);
    target.recyclerview_group = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerview_group, "field 'recyclerview_group'", RecyclerView.class);
    target.fab_add = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'fab_add'", FloatingActionButton.class);
    target.relative_no_data = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'relative_no_data'", RelativeLayout.class);
    target.relative_upload = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.relative_upload, "field 'relative_upload'", RelativeLayout.class);
    target.relative_download = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.relative_download, "field 'relative_download'", RelativeLayout.class);
  }

  /**
   * Clears nothing, so the bound views stay referenced by the activity.
   */
  @Override
  public void unbind() {
  }
}
