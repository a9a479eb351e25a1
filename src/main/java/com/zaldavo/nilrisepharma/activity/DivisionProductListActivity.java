/*
 * Lists the products of the division named by the intent's id extra in a RecyclerView with a live
 * name filter. Taps open product details or a full-screen image viewer. setupViews wires the
 * search box and header buttons, then loads the products, creating the adapter only when rows come
 * back. Typing fills filteredProducts, and every item callback picks filteredProducts or products
 * by whether the search text is empty, which matches the list the adapter last received. The
 * header play button collects sub-images of every listed product into one viewer.
 */
package com.zaldavo.nilrisepharma.activity;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.adapter.ProductListAdapter;
import com.zaldavo.nilrisepharma.database.DatabaseProductList;
import com.zaldavo.nilrisepharma.model.ProductImageModel;
import com.zaldavo.nilrisepharma.util.KeyboardUtil;
import com.zaldavo.nilrisepharma.util.ToastUtil;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * One onClick handles the back and play buttons by comparing the tapped view with the bound
 * fields.
 */
public class DivisionProductListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.edt_search)
    EditText edt_search;

    @BindView(R.id.recyclerview_product)
    RecyclerView recyclerview_product;

    @BindView(R.id.img_download)
    ImageView img_download;

    @BindView(R.id.relative_no_data)
    RelativeLayout relative_no_data;

    private Dao<DatabaseProductList, Integer> productDao;
    /**
     * Products whose names contain the current search text; rebuilt in place by filterProducts and
     * read by item callbacks only while the search box has text.
     */
    private ArrayList<DatabaseProductList> filteredProducts;
    /**
     * All products of the division; the adapter's initial list, the source for filtering and the
     * source for the play-all images.
     */
    private ArrayList<DatabaseProductList> products;
    private ProductListAdapter productAdapter;
    /**
     * Last image list sent to FullImageViewActivity; replaced on each play tap.
     */
    private ArrayList<ProductImageModel> productImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_division_product_list);
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * Queries products whose division_id equals the id extra. With rows, the adapter is built and
     * the search box shown. With none, the empty-state layout shows, the search box is hidden and
     * productAdapter stays null, so the user cannot type into the watcher that needs it.
     */
    private void loadProducts() {
        try {
            productDao = getDatabaseHelper().getproduct();
            products = new ArrayList<>();
            products = (ArrayList<DatabaseProductList>) productDao.queryForEq("division_id", getIntent().getStringExtra("id"));
            if (products != null && products.size() > 0) {
                setupRecycler();
                edt_search.setVisibility(View.VISIBLE);
                relative_no_data.setVisibility(View.GONE);
            } else {
                edt_search.setVisibility(View.GONE);
                relative_no_data.setVisibility(View.VISIBLE);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Add Product Images Item Wise
     *
     * @param position call position on click item
     **/
    private ArrayList<ProductImageModel> buildImageList(int position) {
        // Adds the main image and then sub-images 1 to 7 of one product, in that order, skipping
        // empty ones. For example, a product with main, sub 2 and sub 5 set gives three entries in
        // that order.
        ArrayList<ProductImageModel> images = new ArrayList<>();
        // The product is taken from filteredProducts while the search box has text, else from
        // products, matching the list the adapter shows, so position points at the tapped item.
        if (!TextUtils.isEmpty(edt_search.getText().toString())) {
            if (!TextUtils.isEmpty(filteredProducts.get(position).getMainImage())) {
                ProductImageModel layerImage0 = new ProductImageModel(filteredProducts.get(position).getMainImage());
                images.add(layerImage0);
            }
            if (!TextUtils.isEmpty(filteredProducts.get(position).getSubImg1())) {
                ProductImageModel layerImage0 = new ProductImageModel(filteredProducts.get(position).getSubImg1());
                images.add(layerImage0);
            }
            if (!TextUtils.isEmpty((filteredProducts.get(position).getSubImg2()))) {
                ProductImageModel layerImage0 = new ProductImageModel(filteredProducts.get(position).getSubImg2());
                images.add(layerImage0);
            }
            if (!TextUtils.isEmpty((filteredProducts.get(position).getSubImg3()))) {
                ProductImageModel layerImage0 = new ProductImageModel(filteredProducts.get(position).getSubImg3());
                images.add(layerImage0);
            }
            if (!TextUtils.isEmpty((filteredProducts.get(position).getSubImg4()))) {
                ProductImageModel layerImage0 = new ProductImageModel(filteredProducts.get(position).getSubImg4());
                images.add(layerImage0);
            }
            if (!TextUtils.isEmpty((filteredProducts.get(position).getSubImg5()))) {
                ProductImageModel layerImage0 = new ProductImageModel(filteredProducts.get(position).getSubImg5());
                images.add(layerImage0);
            }
            if (!TextUtils.isEmpty((filteredProducts.get(position).getSubImg6()))) {
                ProductImageModel layerImage0 = new ProductImageModel(filteredProducts.get(position).getSubImg6());
                images.add(layerImage0);
            }
            if (!TextUtils.isEmpty((filteredProducts.get(position).getSubImg7()))) {
                ProductImageModel layerImage0 = new ProductImageModel(filteredProducts.get(position).getSubImg7());
                images.add(layerImage0);
            }
        } else {
            if (!TextUtils.isEmpty(products.get(position).getMainImage())) {
                ProductImageModel layerImage0 = new ProductImageModel(products.get(position).getMainImage());
                images.add(layerImage0);
            }
            if (!TextUtils.isEmpty(products.get(position).getSubImg1())) {
                ProductImageModel layerImage1 = new ProductImageModel(products.get(position).getSubImg1());
                images.add(layerImage1);
            }
            if (!TextUtils.isEmpty((products.get(position).getSubImg2()))) {
                ProductImageModel layerImage2 = new ProductImageModel(products.get(position).getSubImg2());
                images.add(layerImage2);
            }
            if (!TextUtils.isEmpty((products.get(position).getSubImg3()))) {
                ProductImageModel layerImage3 = new ProductImageModel(products.get(position).getSubImg3());
                images.add(layerImage3);
            }
            if (!TextUtils.isEmpty((products.get(position).getSubImg4()))) {
                ProductImageModel layerImage4 = new ProductImageModel(products.get(position).getSubImg4());
                images.add(layerImage4);
            }
            if (!TextUtils.isEmpty((products.get(position).getSubImg5()))) {
                ProductImageModel layerImage5 = new ProductImageModel(products.get(position).getSubImg5());
                images.add(layerImage5);
            }
            if (!TextUtils.isEmpty((products.get(position).getSubImg6()))) {
                ProductImageModel layerImage6 = new ProductImageModel(products.get(position).getSubImg6());
                images.add(layerImage6);
            }
            if (!TextUtils.isEmpty((products.get(position).getSubImg7()))) {
                ProductImageModel layerImage7 = new ProductImageModel(products.get(position).getSubImg7());
                images.add(layerImage7);
            }
        }
        return images;
    }

    /**
     * Add All Product Item Division Images
     *
     * @param id Product /Division Id
     **/
    private ArrayList<ProductImageModel> collectAllImages(String id) {
        // Walks every product of the division in list order and adds sub-images 1 to 7 of each,
        // skipping empty ones. Main images are not added, and a null or empty products list gives
        // an empty result.
        ArrayList<ProductImageModel> Images = new ArrayList<>();
        if (products != null && products.size() > 0) {
            for (int j = 0; j < products.size(); j++) {
                if (!TextUtils.isEmpty(products.get(j).getSubImg1())) {
                    ProductImageModel layerImage1 = new ProductImageModel(products.get(j).getSubImg1());
                    Images.add(layerImage1);
                }
                if (!TextUtils.isEmpty((products.get(j).getSubImg2()))) {
                    ProductImageModel layerImage2 = new ProductImageModel(products.get(j).getSubImg2());
                    Images.add(layerImage2);
                }
                if (!TextUtils.isEmpty((products.get(j).getSubImg3()))) {
                    ProductImageModel layerImage3 = new ProductImageModel(products.get(j).getSubImg3());
                    Images.add(layerImage3);
                }
                if (!TextUtils.isEmpty((products.get(j).getSubImg4()))) {
                    ProductImageModel layerImage4 = new ProductImageModel(products.get(j).getSubImg4());
                    Images.add(layerImage4);
                }
                if (!TextUtils.isEmpty((products.get(j).getSubImg5()))) {
                    ProductImageModel layerImage5 = new ProductImageModel(products.get(j).getSubImg5());
                    Images.add(layerImage5);
                }
                if (!TextUtils.isEmpty((products.get(j).getSubImg6()))) {
                    ProductImageModel layerImage6 = new ProductImageModel(products.get(j).getSubImg6());
                    Images.add(layerImage6);
                }
                if (!TextUtils.isEmpty((products.get(j).getSubImg7()))) {
                    ProductImageModel layerImage7 = new ProductImageModel(products.get(j).getSubImg7());
                    Images.add(layerImage7);
                }
            }
        }
        return Images;
    }

    private void setupViews() {
        // Created before any search so filterProducts and the callbacks never see null.
        filteredProducts = new ArrayList<>();
        img_download.setVisibility(View.VISIBLE);
        // Context.getDrawable needs API 21, so on older devices the button keeps the layout's own
        // drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            img_download.setImageDrawable(getDrawable(R.drawable.ic_play));
        }
        img_download.setOnClickListener(this);
        img_back.setOnClickListener(this);
        productImages = new ArrayList<>();

        txt_title.setText(getIntent().getStringExtra("name"));
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text filters; clearing the box hands the full products list back to
                // the adapter, restoring the unfiltered view.
                if (!TextUtils.isEmpty(s)) {
                    DivisionProductListActivity.this.filterProducts(s.toString());
                } else {
                    productAdapter.refreshProducts(products);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so event is read only when actionId is neither SEARCH
                // nor DONE, and only when the keyboard sent one.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // The key press only hides the keyboard and toasts the typed text; filtering
                    // already happened as each character was typed. Returning true consumes the
                    // action.
                    KeyboardUtil.hideKeyboard(v, DivisionProductListActivity.this);
                    ToastUtil.showToast(getApplicationContext(), v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // Loading runs last, after the title and listeners are set, because it shows or hides the
        // search box based on the result.
        loadProducts();
    }

    private void setupRecycler() {
        recyclerview_product.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter starts on products; callback positions index whichever list it was last
        // given.
        productAdapter = new ProductListAdapter(getApplicationContext(), products);
        recyclerview_product.setAdapter(productAdapter);
        productAdapter.setOnProductActionListener(new ProductListAdapter.OnProductActionListener() {
            @Override
            public void onProductClick(int position) {
                // Search text present means the adapter holds filteredProducts, so position
                // indexes that list.
                if (!TextUtils.isEmpty(edt_search.getText().toString())) {
                    startActivity(new Intent(DivisionProductListActivity.this, ProductDetailsActivity.class).putExtra("product_id", filteredProducts.get(position).getId()).putExtra("product_name", filteredProducts.get(position).getProductName()));
                } else {
                    startActivity(new Intent(DivisionProductListActivity.this, ProductDetailsActivity.class).putExtra("product_id", products.get(position).getId()).putExtra("product_name", products.get(position).getProductName()));
                }
            }

            @Override
            public void onPlayClick(int position) {
                // Images for the tapped product only; the viewer opens at index 0, the main image
                // when one exists.
                productImages = DivisionProductListActivity.this.buildImageList(position);
                startActivity(new Intent(DivisionProductListActivity.this, FullImageViewActivity.class).putExtra("productImageModels", productImages).putExtra("position", 0));
            }
        });
    }

    /**
     * Filter User Searching
     *
     * @param query from Edittext
     **/
    public void filterProducts(String query) {
        // Case-insensitive substring match on product name, kept in products order: query "AB"
        // keeps "Tabs" and "abc". Every product needs a non-null name. An empty query changes
        // nothing here, and the adapter receives the same filteredProducts object each time.
        if (!TextUtils.isEmpty(query)) {
            filteredProducts.clear();
            for (DatabaseProductList item : products) {
                if (item.getProductName().toLowerCase().contains(query.toLowerCase())) {
                    filteredProducts.add(item);
                }
            }
            productAdapter.setProducts(filteredProducts);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == img_back) {
            finish();
        } else if (v == img_download) {
            // Gathers sub-images of all listed products; if none exist, a toast is shown instead
            // of opening the viewer.
            productImages = DivisionProductListActivity.this.collectAllImages(getIntent().getStringExtra("id"));
            if (productImages != null && productImages.size() > 0) {
                startActivity(new Intent(this, FullImageViewActivity.class).putExtra("productImageModels", productImages).putExtra("position", 0));
            } else {
                ToastUtil.showToast(getApplicationContext(), "Not Found");
            }
        }
    }

}
