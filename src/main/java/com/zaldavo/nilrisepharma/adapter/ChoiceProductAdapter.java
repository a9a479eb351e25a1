/*
 * Shows products as a tappable checklist. Tapping a row flips that product's checked flag and
 * shows or hides the row's image. The flag lives on the product objects themselves, so it survives
 * scrolling and row recycling, and getCheckedProducts later collects the flagged products.
 * setProducts and refreshProducts each replace the list and redraw every row.
 */
package com.zaldavo.nilrisepharma.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.activity.ChoiceProductActivity;
import com.zaldavo.nilrisepharma.database.DatabaseProductList;

import java.util.ArrayList;

public class ChoiceProductAdapter extends RecyclerView.Adapter<ChoiceProductAdapter.BindViewHolder> {
    /**
     * Serves as the inflation context and supplies clearSearch to getCheckedProducts.
     */
    private ChoiceProductActivity activity;
    private ArrayList<DatabaseProductList> products;

    public ChoiceProductAdapter(ChoiceProductActivity activity, ArrayList<DatabaseProductList> products) {
        this.activity = activity;
        this.products = products;
    }

    @NonNull
    @Override
    public ChoiceProductAdapter.BindViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.list_product_choice, parent, false);
        return new BindViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ChoiceProductAdapter.BindViewHolder holder, int position) {
        holder.bind(products.get(position));
    }
    /**
     * Swaps in a new list reference and redraws all rows. Checked state travels with each product
     * object, so an object that appears in both lists keeps its flag.
     */
    public void setProducts(ArrayList<DatabaseProductList> products) {
        this.products = products;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return products.size();
    }
    public void refreshProducts(ArrayList<DatabaseProductList> products) {
        this.products = products;
        notifyDataSetChanged();
    }
    /**
     * Calls the activity's clearSearch first, then reads the products field, so the scan covers
     * whatever list is held after that call. Results keep list order: [A checked, B, C checked]
     * gives [A, C]. An empty list gives an empty result.
     */
    public ArrayList<DatabaseProductList> getCheckedProducts() {
        activity.clearSearch();
        ArrayList<DatabaseProductList> checkedProducts = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).isChecked()) checkedProducts.add(products.get(i));
        }
        return checkedProducts;
    }
    public class BindViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear)
        LinearLayout linear;
        @BindView(R.id.txt_product_name)
        TextView txt_product_name;
        @BindView(R.id.imageView)
        ImageView imageView;
        public BindViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        /**
         * Image visibility is set from the flag before the handler is attached, so a recycled row
         * shows this product's state. The handler toggles the same product object and updates only
         * this row's image, without notifying the adapter.
         */
        void bind(DatabaseProductList product) {
            imageView.setVisibility(product.isChecked() ? View.VISIBLE : View.GONE);
            txt_product_name.setText(product.getProductName());
            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    product.setChecked(!product.isChecked());
                    imageView.setVisibility(product.isChecked() ? View.VISIBLE : View.GONE);
                }
            });
        }
    }
}
