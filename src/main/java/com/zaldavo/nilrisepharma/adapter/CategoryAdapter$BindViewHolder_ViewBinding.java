/*
 * Assigns the card, icon and name views of a CategoryAdapter row to its holder's fields.
 * ButterKnife.bind in the holder constructor finds this class by name and runs this constructor.
 */
package com.zaldavo.nilrisepharma.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavo.nilrisepharma.R;

public class CategoryAdapter$BindViewHolder_ViewBinding implements Unbinder {

    public CategoryAdapter$BindViewHolder_ViewBinding(CategoryAdapter.BindViewHolder bindViewHolder, View view) {
        // Each lookup throws if the id is absent from the row or the view has another type.
        bindViewHolder.card_main = Utils.findRequiredViewAsType(view, R.id.card_main, "field 'card_main'", CardView.class);
        bindViewHolder.img_category = Utils.findRequiredViewAsType(view, R.id.img_category, "field 'img_category'", ImageView.class);
        bindViewHolder.txt_category_name = Utils.findRequiredViewAsType(view, R.id.txt_category_name, "field 'txt_category_name'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
