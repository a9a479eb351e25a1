/*
 * Fills MainActivity's six LinearLayout fields from the given root view, one lookup per resource
 * id. findRequiredViewAsType fails when an id is absent or its view is not a LinearLayout, and the
 * failure names the field. unbind leaves every field set.
 */
package com.zaldavo.nilrisepharma.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.zaldavo.nilrisepharma.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The target's fields are assigned directly, so they must be non-private and in this package.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.linear_product = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_product, "field 'linear_product'", LinearLayout.class);
    target.linear_presentation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_presentation, "field 'linear_presentation'", LinearLayout.class);
    target.linear_group = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_group, "field 'linear_group'", LinearLayout.class);
    target.linear_sync = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_sync, "field 'linear_sync'", LinearLayout.class);
    target.linear_profile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_profile, "field 'linear_profile'", LinearLayout.class);
    target.linear_logout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_logout, "field 'linear_logout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
