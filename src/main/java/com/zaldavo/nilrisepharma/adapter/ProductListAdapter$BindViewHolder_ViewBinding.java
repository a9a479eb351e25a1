/*
 * Assigns the card, image, name, packaging and play-button views of a ProductListAdapter row to
 * its holder's fields. ButterKnife.bind in the holder constructor finds this class by the holder's
 * class name with _ViewBinding appended and runs this constructor, so the holder fields must stay
 * package-visible.
 */
package com.zaldavo.nilrisepharma.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavo.nilrisepharma.R;

public class ProductListAdapter$BindViewHolder_ViewBinding implements Unbinder {

    public ProductListAdapter$BindViewHolder_ViewBinding(ProductListAdapter.BindViewHolder bindViewHolder, View view) {
        // Each lookup throws if its id is absent from the row or the view has another type, and
        // the quoted text names the field in that error.
        bindViewHolder.cardView = Utils.findRequiredViewAsType(view, R.id.cardView, "field 'cardView'", CardView.class);
        bindViewHolder.img_product = Utils.findRequiredViewAsType(view, R.id.img_product, "field 'img_product'", ImageView.class);
        bindViewHolder.txt_product_name = Utils.findRequiredViewAsType(view, R.id.txt_product_name, "field 'txt_product_name'", TextView.class);
        bindViewHolder.txt_packaging = Utils.findRequiredViewAsType(view, R.id.txt_packaging, "field 'txt_packaging'", TextView.class);
        bindViewHolder.btn_play = Utils.findRequiredViewAsType(view, R.id.btn_play, "field 'btn_play'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
