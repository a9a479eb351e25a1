/*
 * Lists products with a name, a salt line and an image, and forwards taps on the card and the play
 * button to an OnProductActionListener by position. RecyclerView inflates list_product rows and
 * binds each one from the products list, and setProducts and refreshProducts each swap that list
 * and redraw every row. Every bind sets the name text and starts a new image request, so a
 * recycled row does not keep the previous product's name or picture.
 */
package com.zaldavo.nilrisepharma.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.database.DatabaseProductList;
import com.zaldavo.nilrisepharma.util.Logger;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import java.util.ArrayList;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.BindViewHolder> {

    private Context context;
    /**
     * Null until setOnProductActionListener is called. Handlers read it at tap time, so a listener
     * set after binding still receives taps.
     */
    private OnProductActionListener listener;
    private ArrayList<DatabaseProductList> products;

    /**
     * Both callbacks receive the position captured when the row was bound. onProductClick fires
     * only after the product's id has been logged.
     */
    public interface OnProductActionListener {
        public void onProductClick(int position);
        public void onPlayClick(int position);
    }

    public ProductListAdapter(Context context, ArrayList<DatabaseProductList> products) {
        this.context = context;
        this.products=products;
    }

    public void setOnProductActionListener(OnProductActionListener listener) {
        this.listener = listener;
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_product, parent, false);
        return new BindViewHolder(view);
    }

    /**
     * Replaces the list reference and redraws all rows; the caller's list is kept rather than
     * copied.
     */
    public void setProducts(ArrayList<DatabaseProductList> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BindViewHolder holder, final int position) {
        final DatabaseProductList product = products.get(position);

        if (!TextUtils.isEmpty(product.getProductName())) {
            holder.txt_product_name.setText(product.getProductName());
        } else {
            holder.txt_product_name.setText("");
        }

        // The packaging view holds the salt here, with no prefix. It is hidden when the salt is
        // empty, and shown again when a recycled row gets a product with salt.
        if (!TextUtils.isEmpty(product.getSalt())) {
            holder.txt_packaging.setText(product.getSalt());
            holder.txt_packaging.setVisibility(View.VISIBLE);
        } else {
            holder.txt_packaging.setVisibility(View.GONE);
        }

        // The request is built in one of two branches and started by a single into call. Every
        // bind therefore gives the image view a fresh request, which cancels any load left over
        // from the recycled row.
        RequestBuilder<Drawable> drawable;

        // With a URL, an animated accent-coloured ring (stroke 5, radius 25) shows until the image
        // arrives, and the round app drawable shows if the load fails.
        if (!TextUtils.isEmpty(product.getMainImage())) {
            CircularProgressDrawable transformation = new CircularProgressDrawable(context);
            transformation.setStrokeWidth(5);
            transformation.setCenterRadius(25);
            transformation.setColorSchemeColors(new int[] {context.getResources().getColor(R.color.colorAccent)});
            transformation.start();
            String imageUrl = product.getMainImage();
            drawable = Glide
                    .with(context)
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .placeholder(transformation)
                            .error(R.drawable.ic_crinova_round));
        } else {
            // Without a URL, the bundled not-found drawable also goes through Glide rather than
            // being set directly, so it replaces any earlier load still running for this view.
            drawable = Glide
                    .with(context)
                    .load(R.drawable.img_not_found);
        }

        drawable.into(holder.img_product);

        // The handler captures this bind's product and position, logs the product id through
        // Logger, and then notifies the listener if one is set.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("ID :- " + product.getId());
                if (listener != null) listener.onProductClick(position);
            }
        });

        // This adapter never changes btn_play's visibility, so the button shows however the layout
        // and earlier state leave it.
        holder.btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onPlayClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * The fields are package-visible because the binding class in this package assigns them
     * directly.
     */
    public class BindViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.img_product)
        ImageView img_product;
        @BindView(R.id.txt_product_name)
        TextView txt_product_name;
        @BindView(R.id.txt_packaging)
        TextView txt_packaging;
        @BindView(R.id.btn_play)
        Button btn_play;

        public BindViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Behaves the same as setProducts: the reference is replaced and every row is redrawn through
     * notifyDataSetChanged.
     */
    public void refreshProducts(ArrayList<DatabaseProductList> products) {
        this.products=products;
        notifyDataSetChanged();
    }
}
