/*
 * Assigns the container, name and image views of a ChoiceProductAdapter row to its holder's
 * fields. ButterKnife.bind in the holder constructor finds this class by name and runs this
 * constructor.
 */
package com.zaldavo.nilrisepharma.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavo.nilrisepharma.R;

public class ChoiceProductAdapter$BindViewHolder_ViewBinding implements Unbinder {

    public ChoiceProductAdapter$BindViewHolder_ViewBinding(ChoiceProductAdapter.BindViewHolder bindViewHolder, View view) {
        // Each lookup throws if its id is missing from the row or the view has another type.
        bindViewHolder.linear = Utils.findRequiredViewAsType(view, R.id.linear, "field 'linear'", LinearLayout.class);
        bindViewHolder.txt_product_name = Utils.findRequiredViewAsType(view, R.id.txt_product_name, "field 'txt_product_name'", TextView.class);
        bindViewHolder.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
