/*
 * Lets the user tick products from the full database list, with a live name filter, and returns
 * the ticked ids to the caller. setupViews reads the previously chosen ids from the "product_id"
 * extra, wires the search box and calls loadProducts. loadProducts marks those products checked,
 * moves them to the top and builds the adapter. Typing narrows the list through filterProducts,
 * and clearing the text restores all products. Back, including the hardware back key, opens a save
 * dialog whose Yes path runs the tick handler, which returns the checked ids through returnResult.
 */
package com.zaldavo.nilrisepharma.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.adapter.ChoiceProductAdapter;
import com.zaldavo.nilrisepharma.database.DatabaseProductList;
import com.zaldavo.nilrisepharma.util.KeyboardUtil;
import com.zaldavo.nilrisepharma.util.ToastUtil;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class ChoiceProductActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_download)
    ImageView img_download;
    @BindView(R.id.recyclerview_product)
    RecyclerView recyclerview_product;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.relative_no_data)
    RelativeLayout relative_no_data;


    private Dao<DatabaseProductList, Integer> productDao;
    private ArrayList<DatabaseProductList> products;
    private ChoiceProductAdapter productAdapter;

    /**
     * Comma-separated ids: first the preselection read from the Intent, later rebuilt from the
     * checked products before returning.
     */
    private String selectedIds = "";
    /**
     * Products last handed to the adapter by a search.
     */
    private ArrayList<DatabaseProductList> filteredProducts;

    private void loadProducts() {
        try {
            productDao = getDatabaseHelper().getproduct();
            products = new ArrayList<>();
            products = (ArrayList<DatabaseProductList>) productDao.queryForAll();
            if (products != null && products.size() > 0) {
                // A product whose id equals one of the ids, case-insensitively after trimming, is
                // marked checked; e.g. "3,9" checks products 3 and 9.
                String[] ids = selectedIds.split(",");
                Arrays.sort(ids);

                for (int i = 0; i < products.size(); i++) {
                    for (int j = 0; j < ids.length; j++) {
                        if (products.get(i).getId().equalsIgnoreCase(ids[j].trim())) {
                            products.get(i).setChecked(true);
                        }
                    }
                }

                // Boolean.compare(item2, item1) ranks true before false, so checked products come
                // first. Collections.sort is stable, so [A, B checked, C] becomes [B, A, C], with
                // A and C kept in their loaded order.
                Collections.sort(products, new Comparator<DatabaseProductList>() {
                    @Override
                    public int compare(DatabaseProductList item1, DatabaseProductList item2) {
                        return Boolean.compare(item2.isChecked(), item1.isChecked());
                    }
                });

                // Points at the same list, not a copy, until filterProducts assigns a new one.
                filteredProducts = products;

                setupRecyclerView();

                edt_search.setVisibility(View.VISIBLE);

                relative_no_data.setVisibility(View.GONE);
                img_download.setVisibility(View.VISIBLE);
            } else {
                // With no products, the search box and tick are hidden, so neither search nor save
                // is offered.
                edt_search.setVisibility(View.GONE);
                relative_no_data.setVisibility(View.VISIBLE);
                img_download.setVisibility(View.GONE);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        Glide.with(getApplicationContext()).load(R.drawable.ic_tick_point).into(img_download);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Context.getColorStateList needs API 23, so the tick is tinted only from Android M
            // on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                img_download.setImageTintList(getColorStateList(R.color.colorAccent));
            }
        }
        filteredProducts = new ArrayList<>();

        selectedIds = getIntent().getStringExtra("product_id");
        // A missing extra yields null; replacing it with an empty string keeps the split in
        // loadProducts from failing.
        if(TextUtils.isEmpty(selectedIds)) selectedIds="";

        img_back.setOnClickListener(this);
        img_download.setOnClickListener(this);

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Non-empty text filters the list. Empty text, as after clearSearch, hands the
                // full products list back through refreshProducts.
                if (!TextUtils.isEmpty(s))
                    filterProducts(s.toString());
                else
                    productAdapter.refreshProducts(products);
            }
        });
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so the null check guards only the Enter-key test;
                // search and done actions match even with a null event. A match hides the
                // keyboard, toasts the typed text and consumes the event by returning true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    KeyboardUtil.hideKeyboard(v, ChoiceProductActivity.this);
                    ToastUtil.showToast(getApplicationContext(), v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // Runs after selectedIds is read from the Intent, since loadProducts matches against it.
        loadProducts();
    }

    private void setupRecyclerView() {
        recyclerview_product.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // setupRecyclerView is reached only from loadProducts, which setupViews calls once, so one
        // divider decoration is added.
        recyclerview_product.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        productAdapter = new ChoiceProductAdapter(this, products);
        recyclerview_product.setAdapter(productAdapter);
    }

    /**
     * Both strings arrive comma-terminated from the tick handler and are trimmed and passed
     * through removeLastChar. "model" carries the whole products list with its checked flags,
     * under the same key ArraangeProductActivity reads its list from.
     */
    public void returnResult(String name, String product_id) {
        Intent i = new Intent();
        i.putExtra("name", removeLastChar(name.trim()));
        i.putExtra("product_id", removeLastChar(product_id.trim()));
        i.putExtra("model", products);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Case-insensitive substring match on the product name, e.g. "PARA" keeps "Paracetamol"; an
     * empty query copies the whole list. The adapter receives a new list on each call.
     */
    public void filterProducts(String outerText) {
        filteredProducts = new ArrayList<>();
        if (!TextUtils.isEmpty(outerText)) {
            for (DatabaseProductList product : products) {
                if (product.getProductName().toLowerCase().contains(outerText.toLowerCase())) {
                    filteredProducts.add(product);
                }
            }
        } else {
            filteredProducts.addAll(products);
        }
        productAdapter.setProducts(filteredProducts);
    }

    public void clearSearch() {
        // Emptying the field fires onTextChanged, which restores the full list.
        edt_search.setText("");
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through img_back, so it also asks whether to save instead of closing
        // at once.
        img_back.performClick();
    }

    @Override
    public void onClick(View view) {
        if (view == img_back) {
            /**show dialog for save**/
            AlertDialog.Builder d = new AlertDialog.Builder(this);
            d.setMessage("save the selected products ?");
            d.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                   // Yes reuses the tick handler; with nothing checked it only shows "No
                   // Selection" and the screen stays open.
                   img_download.performClick();
                }
            });
            d.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                   dialog.dismiss();
                   // No finishes without calling setResult, so the caller receives
                   // RESULT_CANCELED.
                   finish();
                }
            });
            d.show();

        } else if (view == img_download) {
            // Saving needs at least one checked product. Names are joined with newlines for the
            // snackbar, and each id is followed by a comma, e.g. ids 3 and 9 give "3,9,"; the name
            // passed to returnResult is empty.
            if (products != null && products.size() > 0 && productAdapter.getCheckedProducts().size() > 0) {
                StringBuilder sb = new StringBuilder();
                selectedIds = "";
                for (int i = 0; i < productAdapter.getCheckedProducts().size(); i++) {
                    sb.append(productAdapter.getCheckedProducts().get(i).getProductName()).append("\n");
                    selectedIds = selectedIds + productAdapter.getCheckedProducts().get(i).getId() + ",";
                }
                showSnackbar(sb.toString().trim());
                returnResult("", selectedIds);
            } else {
                showSnackbar("No Selection");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_product);
        // Binding must come before setupViews, which uses every bound view.
        ButterKnife.bind(this);

        setupViews();
    }

}
