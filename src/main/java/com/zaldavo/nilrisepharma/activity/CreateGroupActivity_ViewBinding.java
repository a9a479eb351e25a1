/*
 * Binds the twelve @BindView fields of CreateGroupActivity. Each view id is looked up in source
 * and cast to its field's type. ButterKnife.bind in that activity's onCreate creates this class.
 * unbind is empty, so the fields keep their views afterwards.
 */
package com.zaldavo.nilrisepharma.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zaldavo.nilrisepharma.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  /**
   * All lookups run at construction, so binding fails at once if the layout lacks any of these ids
   * or holds a view of another type. The exception message names the field.
   */
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target, View source) {
    target.img_back = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.txt_title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.img_download = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_download, "field 'img_download'", ImageView.class);
    target.edt_group_name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edt_group_name, "field 'edt_group_name'", TextInputEditText.class);
    target.edt_description = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'edt_description'", TextInputEditText.class);
    target.txt_select_product = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_select_product, "field 'txt_select_product'", TextView.class);
    target.chip_product = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.chip_product, "field 'chip_product'", ChipGroup.class);
    target.txt_re_arrange_product = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_re_arrange_product, "field 'txt_re_arrange_product'", TextView.class);
    target.chip_rearrange_product = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.chip_rearrange_product, "field 'chip_rearrange_product'", ChipGroup.class);
    target.relative_product = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.relative_product, "field 'relative_product'", RelativeLayout.class);
    target.recyclerview_arrange_product = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerview_arrange_product, "field 'recyclerview_arrange_product'", RelativeLayout.class);
    target.btn_save = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  /**
   * Leaves every target field set; nothing is cleared or released.
   */
  @Override
  public void unbind() {
  }
}
