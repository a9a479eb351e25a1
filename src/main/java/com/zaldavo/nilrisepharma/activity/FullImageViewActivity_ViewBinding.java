/*
 * Binds the full-screen image view, the pager and its tab layout from the inflated layout into the
 * activity's fields.
 */
package com.zaldavo.nilrisepharma.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavo.nilrisepharma.R;
import com.google.android.material.tabs.TabLayout;

public class FullImageViewActivity_ViewBinding implements Unbinder {
  public FullImageViewActivity_ViewBinding(FullImageViewActivity activity, View source) {
    activity.img_full = Utils.findRequiredViewAsType(source, R.id.img_full, "field 'img_full'", AppCompatImageView.class);
    activity.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    // The field is named tabLayout while its layout id is tab_layout; the quoted name is used in
    // the error if the lookup fails.
    activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
  }
}
