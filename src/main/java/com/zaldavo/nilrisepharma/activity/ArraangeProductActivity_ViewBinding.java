/*
 * Assigns each @BindView field of ArraangeProductActivity by looking the view up by id under the
 * given root view and casting it to the declared widget type. findRequiredViewAsType throws an
 * exception naming the quoted field when the id is absent or the type differs, so the layout must
 * contain all five ids. unbind leaves the fields set.
 */
package com.zaldavo.nilrisepharma.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldavo.nilrisepharma.R;

public class ArraangeProductActivity_ViewBinding implements Unbinder {
    public ArraangeProductActivity_ViewBinding(ArraangeProductActivity arraangeProductActivity, View view) {
        arraangeProductActivity.img_back = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.img_back, "field 'img_back'", ImageView.class);
        arraangeProductActivity.txt_title = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txt_title'", TextView.class);
        arraangeProductActivity.img_download = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.img_download, "field 'img_download'", ImageView.class);
        arraangeProductActivity.recyclerview_product = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.recyclerview_product, "field 'recyclerview_product'", RecyclerView.class);
        arraangeProductActivity.relative_no_data = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.relative_no_data, "field 'relative_no_data'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
