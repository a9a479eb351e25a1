/*
 * Shows the locally stored products in a searchable list and refreshes that store from the server.
 * On start it reads every product row through the ORMLite DAO. If none are stored and the device
 * is online, or when the "sync" extra or the download icon asks for it, it fetches the product
 * list over Retrofit, empties the product and division tables once write permission is granted,
 * and starts a download chain. The chain fetches each product's images one at a time with
 * ImageDownloadTask, saves them under Downloads in onImageDownloaded, stores one row per product,
 * and then fetches and stores the divisions and their icons the same way. The steps share state
 * through fields such as productIndex, imageIndex, divisionIndex, the path fields and the
 * downloadingDivisions flag, and each step starts the next one from a download callback.
 */
package com.zaldavo.nilrisepharma.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.zaldavo.nilrisepharma.database.DatabseDivisionList;
import com.zaldavo.nilrisepharma.model.Division.DivisionModel;
import com.zaldavo.nilrisepharma.model.Division.DivisionResponceModel;
import com.zaldavo.nilrisepharma.model.Product.ProductListModel;
import com.zaldavo.nilrisepharma.model.Product.ProductListResponceModel;
import com.zaldavo.nilrisepharma.model.ProductImageModel;
import com.zaldavo.nilrisepharma.util.KeyboardUtil;
import com.zaldavo.nilrisepharma.util.Logger;
import com.zaldavo.nilrisepharma.util.PermissionHelper;
import com.zaldavo.nilrisepharma.util.ToastUtil;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * networkChecker, apiService, progressDialog, databaseHelper, getDatabaseHelper, onMessage and
 * showSnackbar are used here without being declared in this class, so they are inherited. The
 * class also serves as the click listener for the back, download and play icons.
 */
public class ProductListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to 1 while the division chain runs and reset to 0 when it ends; onImageDownloaded reads
     * it to decide whether a finished bitmap is a division icon or a product image.
     */
    int downloadingDivisions = 0;

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_download)
    ImageView img_download;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.relative_no_data)
    RelativeLayout relative_no_data;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.recyclerview_product)
    RecyclerView recyclerview_product;
    @BindView(R.id.img_play)
    ImageView img_play;

    /**
     * Products from the last successful server response; the download chain walks this list by
     * productIndex.
     */
    private ArrayList<ProductListModel> serverProducts;
    /**
     * Rows read from the local product table; the adapter shows this list while the search box is
     * empty, and click positions index into it then.
     */
    private ArrayList<DatabaseProductList> productList;
    private ArrayList<ProductImageModel> productImageList;

    private KProgressHUD progressHud;
    private String searchText = "";
    private com.j256.ormlite.dao.Dao<DatabaseProductList, Integer> productDao;
    private ProductListAdapter productAdapter;
    /**
     * One list object reused for search results: filterProducts clears and refills it in place,
     * and click positions index into it while the search box has text.
     */
    private ArrayList<DatabaseProductList> filteredProductList;
    /**
     * Index into serverProducts of the product being downloaded; it advances only after that
     * product's row is stored.
     */
    private int productIndex = 0;
    /**
     * Slot of the image in flight, from 1 to 8: 1 is the main image (VImg1) and 2 to 8 are sub
     * images 1 to 7 (VImg2 to VImg8). downloadNextProductImage moves it forward and
     * onImageDownloaded uses it to choose the path field.
     */
    private int imageIndex = 1;
    /**
     * Name of the current product, used as the prefix of its saved image files.
     */
    private String productName = "";
    private String imageFileName = "";
    private ArrayList<DivisionModel> divisionList;
    /**
     * Name of the current division, used as the prefix of its saved icon file.
     */
    private String divisionName = "";
    /**
     * Absolute path of the current division's saved icon, written into the division row by
     * saveDivisionToDb.
     */
    private String divisionIconPath = "";
    private PermissionHelper permissionHelper;
    /**
     * Requested before every refresh, because the chain writes images into the public Downloads
     * folder.
     */
    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // Keeps the screen on while this activity is visible, which also covers the long download
        // chain.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must run after setContentView and before initViews, because the bound view fields stay
        // null until then.
        ButterKnife.bind(this);
        txt_title.setText("All Product List");
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result on so that the helper can call onPermissionGranted or
        // onPermissionDenied for the request made in fetchProducts.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Handle permission request result
            if (permissionHelper != null) {
                permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lists and the permission helper are created before loadProductsFromDb, because that call
     * may start fetchProducts, whose callbacks use them.
     */
    private void initViews() {
        filteredProductList = new ArrayList<>();
        productImageList = new ArrayList<>();
        relative_no_data.setVisibility(View.GONE);
        img_play.setOnClickListener(this);
        img_play.setVisibility(View.VISIBLE);
        divisionList = new ArrayList<>();
        permissionHelper = new PermissionHelper(this);
        serverProducts = new ArrayList<>();
        img_download.setOnClickListener(this);
        img_back.setOnClickListener(this);

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every keystroke; clearing the box gives the adapter the full
                // stored list again.
                if (!TextUtils.isEmpty(s)) {
                    filterProducts(s.toString());
                } else {
                    productAdapter.refreshProducts(productList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The IME action ids are tested first. event can be null for soft-keyboard actions, so it
        // is read only when neither id matched and it is there.
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Check if the action is "Done" or "Search"
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // Close the keyboard
                    KeyboardUtil.hideKeyboard(v, ProductListActivity.this);

                    // Show a toast with the entered text
                    ToastUtil.showToast(getApplicationContext(), v.getText().toString());

                    return true;
                }
                return false;
            }
        });

        // When no rows are stored, this call already fetches from the server if the device is
        // online.
        loadProductsFromDb();

        // The "sync" extra forces a server fetch even when stored rows exist; with none,
        // loadProductsFromDb has already fetched. Offline it is ignored.
        if (getIntent().getBooleanExtra("sync", false) && productList != null && productList.size() > 0) {
            if (networkChecker.isConnected()) {
                fetchProducts();
            }
        }
    }

    /**
     * Matches the text as a case-insensitive substring of each product name, so "cal" keeps both
     * "Calcium Tab" and "Tab CALCIUM". Empty text leaves the adapter unchanged. Because the same
     * list object is refilled each time, it is handed to the adapter again through setProducts.
     */
    public void filterProducts(String text) {
        if (!TextUtils.isEmpty(text)) {
            filteredProductList.clear();

            // Loop through the productList to filter based on product name
            for (DatabaseProductList product : productList) {
                if (product.getProductName().toLowerCase().contains(text.toLowerCase())) {
                    filteredProductList.add(product);
                }
            }
            productAdapter.setProducts(filteredProductList);
        }
    }

    /**
     * With stored rows, it builds a new adapter over them and shows the search box. With none, it
     * hides the search box and fetches from the server when online, or shows the no-data view when
     * offline. It is also called at the end of the product chain to display the rows just stored.
     */
    private void loadProductsFromDb() {
        try {
            productDao = getDatabaseHelper().getproduct();
            productList = new ArrayList<>();
            // The cast requires the DAO to return an ArrayList. A SQLException is only printed,
            // which leaves the views as they were.
            productList = (ArrayList<DatabaseProductList>) productDao.queryForAll();
            if (productList != null && productList.size() > 0) {
                setupRecyclerView();
                edt_search.setVisibility(View.VISIBLE);
                relative_no_data.setVisibility(View.GONE);
            } else {
                edt_search.setVisibility(View.GONE);
                if (networkChecker.isConnected()) {
                    fetchProducts();
                } else {
                    relative_no_data.setVisibility(View.VISIBLE);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new adapter over productList on every call, so the listener's positions refer to
     * whichever list that adapter is showing at the time.
     */
    private void setupRecyclerView() {
        recyclerview_product.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        productAdapter = new ProductListAdapter(getApplicationContext(), productList);
        recyclerview_product.setAdapter(productAdapter);
        productAdapter.setOnProductActionListener(new ProductListAdapter.OnProductActionListener() {
            @Override
            public void onProductClick(int position) {
                // The position must index into the list the adapter currently shows: the filtered
                // list while the box has text, the full list otherwise.
                if (!TextUtils.isEmpty(edt_search.getText().toString())) {
                    startActivity(new Intent(ProductListActivity.this, ProductDetailsActivity.class)
                            .putExtra("product_id", filteredProductList.get(position).getId())
                            .putExtra("product_name", filteredProductList.get(position).getProductName()));
                } else {
                    startActivity(new Intent(ProductListActivity.this, ProductDetailsActivity.class)
                            .putExtra("product_id", productList.get(position).getId())
                            .putExtra("product_name", productList.get(position).getProductName()));
                }
                Logger.log("ID1 :- " + productList.get(position).getId());
            }

            @Override
            public void onPlayClick(int position) {
                // The viewer receives the main image and sub images of the tapped product only,
                // and always opens at the first entry.
                productImageList = buildProductImages(position);
                if (!TextUtils.isEmpty(edt_search.getText().toString())) {
                    startActivity(new Intent(ProductListActivity.this, FullImageViewActivity.class)
                            .putExtra("productImageModels", productImageList)
                            .putExtra("position", 0));
                } else {
                    startActivity(new Intent(ProductListActivity.this, FullImageViewActivity.class)
                            .putExtra("productImageModels", productImageList)
                            .putExtra("position", 0));
                }
            }
        });
    }

    /**
     * Gathers sub images 1 to 7 of every stored product, in list order, skipping empty fields and
     * leaving out main images. For example, if the first product has sub images 1 and 3 and the
     * second has only sub image 2, the result has three entries in that order.
     */
    private ArrayList<ProductImageModel> collectSubImages() {
        ArrayList<ProductImageModel> imageList = new ArrayList<>();
        if (productList != null && productList.size() > 0) {
            for (int im = 0; im < productList.size(); im++) {
                if (!TextUtils.isEmpty(productList.get(im).getSubImg1())) {
                    imageList.add(new ProductImageModel(productList.get(im).getSubImg1()));
                }
                if (!TextUtils.isEmpty(productList.get(im).getSubImg2())) {
                    imageList.add(new ProductImageModel(productList.get(im).getSubImg2()));
                }

                if (!TextUtils.isEmpty(productList.get(im).getSubImg3())) {
                    imageList.add(new ProductImageModel(productList.get(im).getSubImg3()));
                }

                if (!TextUtils.isEmpty(productList.get(im).getSubImg4())) {
                    imageList.add(new ProductImageModel(productList.get(im).getSubImg4()));
                }

                if (!TextUtils.isEmpty(productList.get(im).getSubImg5())) {
                    imageList.add(new ProductImageModel(productList.get(im).getSubImg5()));
                }

                if (!TextUtils.isEmpty(productList.get(im).getSubImg6())) {
                    imageList.add(new ProductImageModel(productList.get(im).getSubImg6()));
                }

                if (!TextUtils.isEmpty(productList.get(im).getSubImg7())) {
                    imageList.add(new ProductImageModel(productList.get(im).getSubImg7()));
                }
            }
        }
        return imageList;
    }

    /**
     * Builds the main image and then sub images 1 to 7 for one product, skipping empty fields. The
     * product is picked from the filtered or full list by the same search-box rule as clicks. For
     * example, a product with a main image and only sub image 2 gives two entries.
     */
    private ArrayList<ProductImageModel> buildProductImages(int position) {
        ArrayList<ProductImageModel> imageList = new ArrayList<>();
        if (!TextUtils.isEmpty(edt_search.getText().toString())) {
            if (!TextUtils.isEmpty(filteredProductList.get(position).getMainImage())) {
                imageList.add(new ProductImageModel(filteredProductList.get(position).getMainImage()));
            }
            if (!TextUtils.isEmpty(filteredProductList.get(position).getSubImg1())) {
                imageList.add(new ProductImageModel(filteredProductList.get(position).getSubImg1()));
            }

            if (!TextUtils.isEmpty(filteredProductList.get(position).getSubImg2())) {
                imageList.add(new ProductImageModel(filteredProductList.get(position).getSubImg2()));
            }

            if (!TextUtils.isEmpty(filteredProductList.get(position).getSubImg3())) {
                imageList.add(new ProductImageModel(filteredProductList.get(position).getSubImg3()));
            }

            if (!TextUtils.isEmpty(filteredProductList.get(position).getSubImg4())) {
                imageList.add(new ProductImageModel(filteredProductList.get(position).getSubImg4()));
            }

            if (!TextUtils.isEmpty(filteredProductList.get(position).getSubImg5())) {
                imageList.add(new ProductImageModel(filteredProductList.get(position).getSubImg5()));
            }

            if (!TextUtils.isEmpty(filteredProductList.get(position).getSubImg6())) {
                imageList.add(new ProductImageModel(filteredProductList.get(position).getSubImg6()));
            }

            if (!TextUtils.isEmpty(filteredProductList.get(position).getSubImg7())) {
                imageList.add(new ProductImageModel(filteredProductList.get(position).getSubImg7()));
            }

        } else {

            if (!TextUtils.isEmpty(productList.get(position).getMainImage())) {
                imageList.add(new ProductImageModel(productList.get(position).getMainImage()));
            }
            if (!TextUtils.isEmpty(productList.get(position).getSubImg1())) {
                imageList.add(new ProductImageModel(productList.get(position).getSubImg1()));
            }

            if (!TextUtils.isEmpty(productList.get(position).getSubImg2())) {
                imageList.add(new ProductImageModel(productList.get(position).getSubImg2()));
            }

            if (!TextUtils.isEmpty(productList.get(position).getSubImg3())) {
                imageList.add(new ProductImageModel(productList.get(position).getSubImg3()));
            }

            if (!TextUtils.isEmpty(productList.get(position).getSubImg4())) {
                imageList.add(new ProductImageModel(productList.get(position).getSubImg4()));
            }

            if (!TextUtils.isEmpty(productList.get(position).getSubImg5())) {
                imageList.add(new ProductImageModel(productList.get(position).getSubImg5()));
            }

            if (!TextUtils.isEmpty(productList.get(position).getSubImg6())) {
                imageList.add(new ProductImageModel(productList.get(position).getSubImg6()));
            }

            if (!TextUtils.isEmpty(productList.get(position).getSubImg7())) {
                imageList.add(new ProductImageModel(productList.get(position).getSubImg7()));
            }
        }
        return imageList;
    }

    @Override
    public void onClick(View v) {

        if (v == img_back) {
            finish();
        } else if (v == img_download) {

            // When offline, the download icon does nothing and shows no message.
            if (networkChecker.isConnected()) {
                fetchProducts();
            }
        } else if (v == img_play) {
            // The viewer opens only when at least one stored product has a sub image.
            productImageList = collectSubImages();
            if (productImageList != null && productImageList.size() > 0) {
                startActivity(new Intent(ProductListActivity.this, FullImageViewActivity.class)
                        .putExtra("productImageModels", productImageList)
                        .putExtra("position", 0));
            }
        }
    }

    /**
     * Sent as page_no; the code here keeps it at "1", so every fetch asks for the first page.
     */
    String page_index = "1";

    /**
     * Asks the server for products, sending the stored user id and the searchText field, which
     * stays empty in the code here. The shared progress dialog is dismissed on both a response and
     * a failure.
     */
    private void fetchProducts() {
        progressDialog.show();
        Map<String, String> header = new HashMap<>();
        header.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> params = new HashMap<>();
        params.put("search_text", searchText);
        params.put("user_id", ToastUtil.getPreference(getApplicationContext(), "USER_ID"));
        params.put("division_id", "");
        params.put("page_no", page_index);
        for (String s : params.keySet()) {
            Logger.log("Map=" + "key" + s + ":" + params.get(s));
        }
        apiService.searchProducts(header, params).enqueue(new Callback<ProductListResponceModel>() {
            @Override
            public void onResponse(Call<ProductListResponceModel> call, Response<ProductListResponceModel> response) {
                progressDialog.dismiss();
                ProductListResponceModel responceData = response.body();
                try {
                    if (response.isSuccessful()) {
                        // A refresh starts only for a successful HTTP response with code 200 in
                        // the body and a non-empty list. An empty list leaves the stored data
                        // untouched.
                        if (responceData.getCode() == 200) {
                            serverProducts = (ArrayList<ProductListModel>) responceData.getData();
                            if (serverProducts != null && serverProducts.size() > 0) {
                                // The old data is deleted and the chain started only inside the
                                // permission callback that follows.
                                Logger.log("PRODUCT LIST " + serverProducts.size());

                                // Download all images from the server

                                permissionHelper.requestPermissions(REQUIRED_PERMISSIONS, new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onPermissionGranted() {
                                        // Files go to the public Downloads folder, so the old data
                                        // is deleted and the download chain starts only after
                                        // write permission is granted. On denial nothing is
                                        // deleted or downloaded.
                                        try {
                                            // delete old stored data
                                            databaseHelper.deleteAll(DatabseDivisionList.class);
                                            // Both tables are emptied before any download, so the
                                            // chain can insert every row with create. If a delete
                                            // fails, the message is shown and nothing is
                                            // downloaded.
                                            databaseHelper.deleteAll(DatabaseProductList.class);
                                        } catch (SQLException e) {
                                            onMessage(e.getMessage());
                                            return;
                                        }

                                        // Clears the in-memory list and asks the adapter to redraw
                                        // while the fresh rows are being built.
                                        if (productList != null && productList.size() > 0) {
                                            productList.clear();
                                            if (productAdapter != null) {
                                                productAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        // The chain restarts from the first server product on
                                        // every refresh.
                                        productIndex = 0;
                                        downloadNextProduct();
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        ToastUtil.showToast(getApplicationContext(), "No permission");
                                    }
                                });

                            }
                        } else {
                            onMessage(responceData.getMessage());
                        }
                    } else {
                        onMessage(responceData.getMessage());
                    }

                } catch (Exception e) {
                    onMessage(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ProductListResponceModel> call, Throwable throwable) {
                // A network failure only dismisses the dialog, with no message and no change to
                // stored data.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Handles one product per call. The path fields are reset first, so slots that this product
     * lacks are stored as "" and not as the previous product's paths. If VImg1 is empty, it goes
     * straight to downloadNextProductImage with imageIndex 1, which continues with VImg2 and
     * leaves mainImagePath as "". Past the last product, it reloads the stored rows into the list
     * and starts the division chain.
     */
    private void downloadNextProduct() {
        subImage7Path = "";
        subImage6Path = "";
        subImage5Path = "";
        subImage4Path = "";
        subImage3Path = "";
        subImage2Path = "";
        subImage1Path = "";
        mainImagePath = "";
        if (productIndex < serverProducts.size()) {
            // The label counts finished products: with five products, the first shows "(0 / 5)"
            // and the last shows "(4 / 5)". A new HUD is made for each product and is dismissed in
            // downloadNextProductImage before the row is saved.
            progressHud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setDetailsLabel("Downloading... (" + productIndex + " / " + serverProducts.size() + ")");
            progressHud.show();

            imageIndex = 1;

            if (!TextUtils.isEmpty(serverProducts.get(productIndex).getVImg1())) {
                // Takes the text after "product-img/" and removes ".png", so a URL ending in
                // "product-img/abc.png" gives "abc". Indexing [1] needs that marker in the URL.
                imageFileName = serverProducts.get(productIndex).getVImg1().split("product-img/")[1].replace(".png", "");
                productName = serverProducts.get(productIndex).getName();
                // The task's onPostExecute resumes the chain on the main thread through
                // onImageDownloaded, so only one product image is in flight at a time.
                new ImageDownloadTask().execute(serverProducts.get(productIndex).getVImg1());
            } else {
                downloadNextProductImage();
            }
        } else {
            // Rebuilds the list from the newly stored rows before the divisions are fetched.
            loadProductsFromDb();

            fetchDivisions();
        }
    }

    /**
     * Runs after the product chain. A successful response with code 200 and a non-empty list
     * starts the icon chain from the first division; other outcomes are reported through
     * showSnackbar, or only dismiss the dialog on failure.
     */
    private void fetchDivisions() {

        progressDialog.show();
        Map<String, String> header = new HashMap<>();
        header.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> params = new HashMap<>();
        params.put("search_text", searchText);
        for (String s : params.keySet()) {
            Logger.log("Map=" + "key" + s + ":" + params.get(s));
        }
        apiService.getDivisions().enqueue(new Callback<DivisionResponceModel>() {
            @Override
            public void onResponse(Call<DivisionResponceModel> call, Response<DivisionResponceModel> response) {
                progressDialog.dismiss();
                DivisionResponceModel responceData = response.body();
                try {
                    if (response.isSuccessful()) {
                        if (responceData.getCode() == 200) {
                            divisionList = (ArrayList<DivisionModel>) responceData.getData();
                            if (divisionList != null && divisionList.size() > 0) {
                                // The flag is set before the first icon download, so that
                                // onImageDownloaded sends icons to saveDivisionToDb and not into
                                // the product slots.
                                downloadingDivisions = 1;
                                divisionIndex = 0;
                                downloadNextDivision();
                            }
                        } else {
                            showSnackbar(responceData.getMessage());
                        }
                    } else {
                        showSnackbar(responceData.getMessage());
                    }
                } catch (Exception e) {
                    showSnackbar(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DivisionResponceModel> call, Throwable throwable) {
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Index into divisionList of the division being stored; it advances after a save or a skip.
     */
    int divisionIndex = 0;

    /**
     * Handles one division per call, downloading its icon and letting onImageDownloaded store the
     * row. A division whose icon name is empty is skipped and no row is written for it. Past the
     * end, the flag goes back to 0 and the HUD is dismissed.
     */
    private void downloadNextDivision() {
        Logger.log("CATEGORY COUNT :- " + divisionIndex + "--" + divisionList.size());
        if (divisionIndex < divisionList.size()) {
            downloadingDivisions = 1;
            progressHud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setDetailsLabel("Downloading... (" + divisionIndex + " / " + divisionList.size() + ")");
            progressHud.show();

            imageIndex = 1;
            // Cleared per division, so a failed icon is stored as "" and not as the last one's.
            divisionIconPath = "";
            // replace is called before the emptiness check below, so the icon name must be
            // non-null at this point.
            imageFileName = divisionList.get(divisionIndex).getDivisionIcon().replace(".png", "");
            divisionName = divisionList.get(divisionIndex).getDivisionName();
            if (!TextUtils.isEmpty(divisionList.get(divisionIndex).getDivisionIcon())) {
                // The download URL is the division_image_url string resource followed by the icon
                // name.
                new ImageDownloadTask().execute(getString(R.string.division_image_url) + divisionList.get(divisionIndex).getDivisionIcon());
            } else {
                // The HUD is dismissed before recursing, because the next call creates a new one.
                progressHud.dismiss();
                divisionIndex++;
                downloadNextDivision();
            }
        } else {
            // Clearing the flag lets a later product refresh send its bitmaps to the product
            // slots.
            downloadingDivisions = 0;
            progressHud.dismiss();
        }
    }

    /**
     * Works as a step machine on imageIndex. For k from 1 to 7, it sets imageIndex to k+1 and
     * downloads VImg(k+1), so the result lands in slot k+1; if that URL is empty, it only
     * increments imageIndex and recurses. For example, with VImg2 empty and VImg3 present,
     * imageIndex goes from 1 to 2 and then to 3, and VImg3 is saved as subImage2Path. Once
     * imageIndex reaches 8 and that image is handled, the row is saved. The recursion is at most
     * seven calls deep.
     */
    private void downloadNextProductImage() {
        if (productIndex < serverProducts.size()) {
            if (imageIndex == 1) {
                if (!TextUtils.isEmpty(serverProducts.get(productIndex).getVImg2())) {
                    imageFileName = serverProducts.get(productIndex).getVImg2().split("product-img/")[1].replace(".png", "");
                    productName = serverProducts.get(productIndex).getName();
                    imageIndex = 2;
                    new ImageDownloadTask().execute(serverProducts.get(productIndex).getVImg2());
                } else {
                    imageIndex = 2;
                    downloadNextProductImage();
                }
            } else if (imageIndex == 2) {
                if (!TextUtils.isEmpty(serverProducts.get(productIndex).getVImg3())) {
                    imageFileName = serverProducts.get(productIndex).getVImg3().split("product-img/")[1].replace(".png", "");
                    productName = serverProducts.get(productIndex).getName();
                    imageIndex = 3;
                    new ImageDownloadTask().execute(serverProducts.get(productIndex).getVImg3());
                } else {
                    imageIndex = 3;
                    downloadNextProductImage();
                }
            } else if (imageIndex == 3) {
                if (!TextUtils.isEmpty(serverProducts.get(productIndex).getVImg4())) {
                    imageFileName = serverProducts.get(productIndex).getVImg4().split("product-img/")[1].replace(".png", "");
                    productName = serverProducts.get(productIndex).getName();
                    imageIndex = 4;
                    new ImageDownloadTask().execute(serverProducts.get(productIndex).getVImg4());
                } else {
                    imageIndex = 4;
                    downloadNextProductImage();
                }
            } else if (imageIndex == 4) {
                if (!TextUtils.isEmpty(serverProducts.get(productIndex).getVImg5())) {
                    imageFileName = serverProducts.get(productIndex).getVImg5().split("product-img/")[1].replace(".png", "");
                    productName = serverProducts.get(productIndex).getName();
                    imageIndex = 5;
                    new ImageDownloadTask().execute(serverProducts.get(productIndex).getVImg5());
                } else {
                    imageIndex = 5;
                    downloadNextProductImage();
                }
            } else if (imageIndex == 5) {
                if (!TextUtils.isEmpty(serverProducts.get(productIndex).getVImg6())) {
                    imageFileName = serverProducts.get(productIndex).getVImg6().split("product-img/")[1].replace(".png", "");
                    productName = serverProducts.get(productIndex).getName();
                    imageIndex = 6;
                    new ImageDownloadTask().execute(serverProducts.get(productIndex).getVImg6());
                } else {
                    imageIndex = 6;
                    downloadNextProductImage();
                }
            } else if (imageIndex == 6) {
                if (!TextUtils.isEmpty(serverProducts.get(productIndex).getVImg7())) {
                    imageFileName = serverProducts.get(productIndex).getVImg7().split("product-img/")[1].replace(".png", "");
                    productName = serverProducts.get(productIndex).getName();
                    imageIndex = 7;
                    new ImageDownloadTask().execute(serverProducts.get(productIndex).getVImg7());
                } else {
                    imageIndex = 7;
                    downloadNextProductImage();
                }
            } else if (imageIndex == 7) {
                if (!TextUtils.isEmpty(serverProducts.get(productIndex).getVImg8())) {
                    imageFileName = serverProducts.get(productIndex).getVImg8().split("product-img/")[1].replace(".png", "");
                    productName = serverProducts.get(productIndex).getName();
                    imageIndex = 8;
                    new ImageDownloadTask().execute(serverProducts.get(productIndex).getVImg8());
                } else {
                    imageIndex = 8;
                    downloadNextProductImage();
                }
            } else {
                // Every slot has been tried for this product, so its HUD is closed and the
                // collected paths are written as one row.
                progressHud.dismiss();

                saveProductToDb();
            }

        } else {
            // When productIndex is past the end, the chain reports completion and moves on to the
            // divisions.
            progressHud.dismiss();
            ToastUtil.showToast(getApplicationContext(), "Download Complete");

            fetchDivisions();
        }
    }

    /**
     * Absolute paths of the current product's saved images (main, then sub images 1 to 7); a path
     * stays "" when its URL is empty or its download or save failed. They are reset in
     * downloadNextProduct and read by saveProductToDb.
     */
    private String mainImagePath;
    private String subImage1Path;
    private String subImage2Path;
    private String subImage3Path;
    private String subImage4Path;
    private String subImage5Path;
    private String subImage6Path;
    private String subImage7Path;

    /**
     * Called on the main thread for every finished download. A null bitmap, from a failed download
     * or decode, skips the file write, but the chain still continues. Division icons are
     * compressed as PNG and followed by saveDivisionToDb; product images are compressed as JPEG at
     * quality 100 and followed by the next image step.
     */
    private void onImageDownloaded(Bitmap result) {
        if (downloadingDivisions == 1) {
            if (result != null) {
                String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                File myDir = new File(root);
                myDir.mkdirs();
                // Appends a random number from 0 to 9999, giving names such as "Cough
                // Syrup-4821.png". Any existing file with the same name is deleted first, so the
                // new image replaces it.
                int n = new Random().nextInt(10000);
                String fname = divisionName + "-" + n + ".png";
                File file = new File(myDir, fname);

                try {
                    // The name comes from server data, so the check throws when the resolved path
                    // leaves Downloads. The catch then shows "Not Save", and the icon path stays
                    // "".
                    ensureInsideDir(myDir, file);
                    if (file.exists()) file.delete();
                    FileOutputStream out = new FileOutputStream(file);
                    result.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();

                    // Set only after the file has been fully written and closed.
                    divisionIconPath = file.getAbsolutePath();


                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("ERROR SAVE IMAGES :- " + e.getMessage());
                    ToastUtil.showToast(getApplicationContext(), "Not Save");
                }
            }
            // Called even when the bitmap is null or saving failed, so the division row is still
            // stored, with icon path "" in that case.
            saveDivisionToDb();
        } else {
            if (result != null) {
                String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                File myDir = new File(root);
                myDir.mkdirs();
                // The product image file name is built the same way, with the product name as the
                // prefix.
                int n = new Random().nextInt(10000);
                String fname = productName + "-" + n + ".png";
                File file = new File(myDir, fname);

                try {
                    ensureInsideDir(myDir, file);
                    if (file.exists()) file.delete();
                    FileOutputStream out = new FileOutputStream(file);
                    result.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();

                    // imageFileName is overwritten here with the absolute path of the saved file.
                    imageFileName = file.getAbsolutePath();
                    // Slot 1 maps to the main image and slots 2 to 8 map to sub images 1 to 7,
                    // matching the order used in downloadNextProductImage.
                    if (imageIndex == 1) {
                        mainImagePath = file.getAbsolutePath();
                    } else if (imageIndex == 2) {
                        subImage1Path = file.getAbsolutePath();
                    } else if (imageIndex == 3) {
                        subImage2Path = file.getAbsolutePath();
                    } else if (imageIndex == 4) {
                        subImage3Path = file.getAbsolutePath();
                    } else if (imageIndex == 5) {
                        subImage4Path = file.getAbsolutePath();
                    } else if (imageIndex == 6) {
                        subImage5Path = file.getAbsolutePath();
                    } else if (imageIndex == 7) {
                        subImage6Path = file.getAbsolutePath();
                    } else if (imageIndex == 8) {
                        subImage7Path = file.getAbsolutePath();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getApplicationContext(), "Not Save");
                }
            }
            // Continues with the next slot whether or not this image was saved.
            downloadNextProductImage();
        }
    }

    /**
     * Compares canonical paths, with ".." and links resolved. The file must lie strictly below
     * dir: the separator in the prefix rejects dir itself and any sibling whose name starts the
     * same way, such as "Downloads2". For example, a name like "../x-12.png" resolves outside dir
     * and makes this throw an IOException.
     */
    private static void ensureInsideDir(File dir, File file) throws IOException {
        String basePath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (!filePath.startsWith(basePath + File.separator)) {
            throw new IOException("Invalid file name: " + file.getName());
        }
    }

    /**
     * Builds one row from serverProducts[productIndex] and the collected paths, taking the
     * division name from the first entry of that product's division list. On success, it resets
     * imageIndex, advances productIndex and continues the chain. On SQLException, it shows a toast
     * and the chain stops there, so the remaining products are not downloaded and the divisions
     * are not fetched.
     */
    private void saveProductToDb() {
        DatabaseProductList databaseProductList = new DatabaseProductList();
        Logger.log("ID PRODUCT :- " + serverProducts.get(productIndex).getId());
        databaseProductList.setId(serverProducts.get(productIndex).getId());
        databaseProductList.setDivisionId(serverProducts.get(productIndex).getDivision());
        databaseProductList.setDivisionName(serverProducts.get(productIndex).getDivisionList().get(0).getDivisionName());
        databaseProductList.setDosageFormId(serverProducts.get(productIndex).getDosageForm());
        databaseProductList.setProductName(serverProducts.get(productIndex).getName());
        databaseProductList.setMainImage(mainImagePath);
        databaseProductList.setStockstatus(serverProducts.get(productIndex).getStockstatus());
        databaseProductList.setUnitName(serverProducts.get(productIndex).getUnit());
        databaseProductList.setGst(serverProducts.get(productIndex).getGst());
        databaseProductList.setSalt(serverProducts.get(productIndex).getSalt());
        databaseProductList.setMrp(serverProducts.get(productIndex).getMrp());
        databaseProductList.setDescription(serverProducts.get(productIndex).getDescription());
        databaseProductList.setUsed(serverProducts.get(productIndex).getUse());
        databaseProductList.setDose(serverProducts.get(productIndex).getDose());
        databaseProductList.setSubImg1(subImage1Path);
        databaseProductList.setSubImg2(subImage2Path);
        databaseProductList.setSubImg3(subImage3Path);
        databaseProductList.setSubImg4(subImage4Path);
        databaseProductList.setSubImg5(subImage5Path);
        databaseProductList.setSubImg6(subImage6Path);
        databaseProductList.setSubImg7(subImage7Path);
        databaseProductList.setPackaging(serverProducts.get(productIndex).getPackaging());
        databaseProductList.setDoseFormName(serverProducts.get(productIndex).getDosageName());

        try {
            getDatabaseHelper().getproduct().create(databaseProductList);

            imageIndex = 1;
            productIndex++;
            downloadNextProduct();
        } catch (SQLException e) {
            e.printStackTrace();
            Logger.log("Error Database :-" + e.getMessage());
            ToastUtil.showToast(getApplicationContext(), "Data  Not Inserted");
        }
    }

    /**
     * Stores the current division with its saved icon path. On success, it closes the HUD and
     * moves on to the next division. On SQLException, the chain stops, and the remaining divisions
     * are not stored.
     */
    private void saveDivisionToDb() {
        DatabseDivisionList databseDivisionList = new DatabseDivisionList();
        databseDivisionList.setName(divisionList.get(divisionIndex).getDivisionName());
        databseDivisionList.setId(divisionList.get(divisionIndex).getId());
        databseDivisionList.setDivisionIcon(divisionIconPath);

        try {
            getDatabaseHelper().getDivision().create(databseDivisionList);
            progressHud.dismiss();
            divisionIndex++;
            downloadNextDivision();
        } catch (SQLException e) {
            e.printStackTrace();
            Logger.log("Error SQL :- " + e.getMessage());
            progressHud.dismiss();
            ToastUtil.showToast(getApplicationContext(), "Data  Not Inserted");
        }
    }

    /**
     * Downloads one image off the main thread and returns it to onImageDownloaded on the main
     * thread.
     */
    private class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                String imageUrl = params[0];
                URL url = new URL(imageUrl);
                try (InputStream stream = url.openStream()) {
                    bitmap = BitmapFactory.decodeStream(stream);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            onImageDownloaded(result);
        }
    }
}
