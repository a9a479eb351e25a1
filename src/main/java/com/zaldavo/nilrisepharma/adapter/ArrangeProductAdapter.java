/*
 * Shows products in rows that the user can reorder by dragging. RecyclerView calls
 * onCreateViewHolder to inflate list_product rows and onBindViewHolder to fill each row from the
 * products list. A drag helper calls onItemMove, which swaps entries in that same list, and
 * getProducts hands the list back in its new order. The constructor stores the caller's list
 * instance rather than a copy, so the caller's reference sees every reordering.
 */
package com.zaldavo.nilrisepharma.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.database.DatabaseProductList;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import itemtouchhelper.ItemTouchHelperAdapter;
import itemtouchhelper.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Adapter over a product list that can be reordered in place. It implements ItemTouchHelperAdapter
 * through onItemMove and onItemDismiss. The drag listener passed to the constructor is not stored.
 */
public class ArrangeProductAdapter extends RecyclerView.Adapter<ArrangeProductAdapter.BindViewHolder> implements ItemTouchHelperAdapter {

    private Context context;
    /**
     * Held by reference and reordered in place by onItemMove; getProducts returns this same
     * instance.
     */
    private ArrayList<DatabaseProductList> products;
    public ArrangeProductAdapter(Context context, ArrayList<DatabaseProductList> products, OnStartDragListener onStartDragListener) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
    @Override
    public void onItemDismiss(int position) {
    }
    @Override
    public void onBindViewHolder(@NonNull BindViewHolder holder, final int position) {
        final DatabaseProductList product = products.get(position);
        if (!TextUtils.isEmpty(product.getProductName())) {
            holder.txt_product_name.setText(product.getProductName());
        }

        // Packaging gets a "Packaging :-" prefix when present. The view is hidden otherwise, and
        // because holders are recycled, both branches set visibility.
        if (!TextUtils.isEmpty(product.getPackaging())) {
            holder.txt_packaging.setText("Packaging :-" + product.getPackaging());
            holder.txt_packaging.setVisibility(View.VISIBLE);
        } else {
            holder.txt_packaging.setVisibility(View.GONE);
        }
        // This list always hides the play button, whatever the product.
        holder.btn_play.setVisibility(View.GONE);
        // With an image URL, Glide shows an animated accent-coloured ring (stroke 5, radius 25)
        // until the image arrives, and shows the round app drawable if the load fails. Without a
        // URL, clear cancels any load still pending for this recycled view.
        if (!TextUtils.isEmpty(product.getMainImage())) {
            CircularProgressDrawable transformation = new CircularProgressDrawable(context);
            transformation.setStrokeWidth(5);
            transformation.setCenterRadius(25);
            transformation.setColorSchemeColors(new int[]{context.getResources().getColor(R.color.colorAccent)});
            // start() makes the ring spin; without it the placeholder stays still.
            transformation.start();
            String imageUrl = product.getMainImage();
            Glide
                    .with(context)
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .placeholder(transformation)
                            .error(R.drawable.ic_crinova_round))
                    .into(holder.img_product);
        } else {
            Glide.with(context).clear(holder.img_product);
        }
    }
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The backing list is swapped before notifyItemMoved is called with the same two
        // positions. Both must lie in 0..size-1, or Collections.swap throws
        // IndexOutOfBoundsException.
        Collections.swap(products, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // Every move is reported as accepted.
        return true;
    }
    @NonNull
    @Override
    public BindViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.list_product, parent, false);
        return new BindViewHolder(view);
    }
    /**
     * Logs each product's name and id under the ARRANGEDATA tag in the current order, then returns
     * the live list. For example, onItemMove(0,1) followed by onItemMove(1,2) turns [A, B, C] into
     * [B, C, A], and that is the order logged and returned.
     */
    public  ArrayList<DatabaseProductList> getProducts() {
        for (int i = 0 ; i< products.size();i++){
            Log.d("ARRANGEDATA",products.get(i).getProductName()+"--"+products.get(i).getId());
        }
        return products;
    }
    /**
     * Holds one row's views. The fields are package-visible because the binding class in this
     * package assigns them directly.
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
        public BindViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
