/*
 * Shows a drag-to-reorder list of the products whose ids the caller passed, and hands the new
 * order back as the activity result. onCreate binds the views and calls loadData. loadData reads
 * the full product list ("model") and a comma-separated id string ("product_id") from the
 * launching Intent, keeps the matching products, and passes them to setupRecyclerView.
 * setupRecyclerView attaches an ItemTouchHelper to the adapter so rows can be dragged. Tapping the
 * tick image walks the adapter's list in its current order and returns comma-joined names and ids
 * through returnResult. The back image finishes without setting a result.
 */
package com.zaldavo.nilrisepharma.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.adapter.ArrangeProductAdapter;
import com.zaldavo.nilrisepharma.database.DatabaseProductList;
import com.zaldavo.nilrisepharma.util.Logger;

import itemtouchhelper.ItemTouchHelperCallback;
import itemtouchhelper.OnStartDragListener;

import java.util.ArrayList;

public class ArraangeProductActivity extends BaseActivity implements View.OnClickListener,
        OnStartDragListener {

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_download)
    ImageView img_download;
    @BindView(R.id.recyclerview_product)
    RecyclerView recyclerview_product;
    @BindView(R.id.relative_no_data)
    RelativeLayout relative_no_data;

    /**
     * Full product list supplied by the caller; only entries whose id appears in productId are
     * shown.
     */
    private ArrayList<DatabaseProductList> productList;
    /**
     * Comma-separated product ids from the caller, e.g. "12, 7"; each entry is trimmed before
     * matching.
     */
    private String productId = "";
    private ArrangeProductAdapter productAdapter;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Products from productList whose id is listed in productId; this list backs the adapter and
     * is returned as the "datamodel" extra.
     */
    private ArrayList<DatabaseProductList> selectedProducts;

    private void loadData() {
        relative_no_data.setVisibility(View.GONE);

        selectedProducts = new ArrayList<>();
        // A missing "model" extra leaves productList null; the log and the check below allow for
        // that.
        productList = (ArrayList<DatabaseProductList>) getIntent().getSerializableExtra("model");
        productId = getIntent().getStringExtra("product_id");

        txt_title.setText("Arrange Product");
        Logger.log("DATA RETRIVE :-" + (productList != null ? productList.size() : 0) + "ID :-" + productId);

        Glide.with(getApplicationContext()).load(R.drawable.ic_tick_point).into(img_download);
        // The tint call uses Context.getColorStateList, which exists only from API 23, so older
        // devices keep the untinted tick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                img_download.setImageTintList(getColorStateList(R.color.colorAccent));
            }
        }
        img_back.setOnClickListener(this);
        img_download.setOnClickListener(this);


        if (productList != null && productList.size() > 0) {

            // Each product is compared with every id, case-insensitively after trimming, so "12,
            // 7" splits into "12" and " 7" and both match. Kept products follow productList order,
            // not id order, and an id listed twice adds its product twice.
            String[] id = productId.split(",");
            for (int i = 0; i < productList.size(); i++) {
                for (int j = 0; j < id.length; j++) {
                    if (productList.get(i).getId().equalsIgnoreCase(id[j].trim())) {
                        selectedProducts.add(productList.get(i));
                    }
                }
            }

            setupRecyclerView();
        }
    }

    private void setupRecyclerView() {
        // With nothing matched, the no-data view is shown and the tick is hidden here.
        if (selectedProducts != null && selectedProducts.size() > 0) {
            recyclerview_product.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            productAdapter = new ArrangeProductAdapter(getApplicationContext(), selectedProducts,
                    this);
            recyclerview_product.setAdapter(productAdapter);

            // The callback drives drag moves through productAdapter, so the adapter must exist
            // before the helper is attached.
            ItemTouchHelperCallback itemTouchHelperCallback = new ItemTouchHelperCallback(productAdapter);
            itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
            itemTouchHelper.attachToRecyclerView(recyclerview_product);

            relative_no_data.setVisibility(View.GONE);
            img_download.setVisibility(View.VISIBLE);
        } else {
            relative_no_data.setVisibility(View.VISIBLE);
            img_download.setVisibility(View.GONE);
        }
    }

    /**
     * Both strings come from the loop in onClick and so end with a comma; each is trimmed and
     * passed through removeLastChar before being set as an extra, and the activity then finishes
     * with RESULT_OK.
     */
    public void returnResult(String name, String product_id) {
        Intent i = new Intent();
        i.putExtra("name", removeLastChar(name.trim()));
        i.putExtra("product_id", removeLastChar(product_id.trim()));
        i.putExtra("datamodel", selectedProducts);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == img_back) {
            finish();
        } else if (view == img_download) {
            // A non-empty selectedProducts means setupRecyclerView created productAdapter, so
            // getProducts is not called on null. The order comes from the adapter's list, e.g.
            // rows arranged as B then A give "B,A," and their ids in the same order.
            if (selectedProducts != null && selectedProducts.size() > 0) {
                String id = "";
                String product_name = "";
                for (DatabaseProductList product : productAdapter.getProducts()) {
                    Log.d("BTNARRAGE", product.getProductName() + "--" + product.getId());
                    id = id + product.getId() + ",";
                    product_name = product_name + product.getProductName() + ",";
                }
                returnResult(product_name, id);

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arraange_product);
        // Views must be bound before loadData touches them; until then the @BindView fields are
        // null.
        ButterKnife.bind(this);
        loadData();
    }

}
