/*
 * Fills the five @BindView fields of CategoryActivity by finding each id under the root view and
 * casting it to its declared type. A missing id or wrong view type makes findRequiredViewAsType
 * throw with the quoted field name in the message, so activity_category must define all of them.
 * unbind leaves the fields set.
 */
package com.zaldavo.nilrisepharma.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldavo.nilrisepharma.R;

public class CategoryActivity_ViewBinding implements Unbinder {
    public CategoryActivity_ViewBinding(CategoryActivity categoryActivity, View view) {
        categoryActivity.img_back = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.img_back, "field 'img_back'", ImageView.class);
        categoryActivity.txt_title = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txt_title'", TextView.class);
        categoryActivity.img_download = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.img_download, "field 'img_download'", ImageView.class);
        categoryActivity.relative_no_data = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.relative_no_data, "field 'relative_no_data'", RelativeLayout.class);
        categoryActivity.recyclerview_category = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.recyclerview_category, "field 'recyclerview_category'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
