/*
 * Creates a new product group or edits an existing one. It stores a name, a description, a
 * comma-separated set of product ids and a separate comma-separated display order through ORMLite
 * DAOs. setupViews loads every product and, when the isEdit extra is true, fills the form and both
 * chip groups from the stored row matching the group_id extra. The product area opens
 * ChoiceProductActivity (request 123) and the rearrange area opens ArraangeProductActivity
 * (request 888); onActivityResult then rewrites selectedProductIds, productSequence and the chips
 * from their results. Save validates the name and selection, then updates the loaded row or
 * inserts one with a fresh random group_id, and closes the screen after 1000 ms.
 */
package com.zaldavo.nilrisepharma.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.database.DatabaseGroupList;
import com.zaldavo.nilrisepharma.database.DatabaseProductList;
import com.zaldavo.nilrisepharma.util.ActivityHelper;
import com.zaldavo.nilrisepharma.util.Logger;
import com.zaldavo.nilrisepharma.util.ToastUtil;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * One onClick handles every tap by comparing the tapped view with the bound fields, so each
 * clickable view must also be registered in setupViews.
 */
public class CreateGroupActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.img_download)
    ImageView img_download;

    @BindView(R.id.edt_group_name)
    TextInputEditText edt_group_name;

    @BindView(R.id.edt_description)
    TextInputEditText edt_description;

    @BindView(R.id.txt_select_product)
    TextView txt_select_product;

    @BindView(R.id.chip_product)
    ChipGroup chip_product;

    @BindView(R.id.txt_re_arrange_product)
    TextView txt_re_arrange_product;

    @BindView(R.id.chip_rearrange_product)
    ChipGroup chip_rearrange_product;

    @BindView(R.id.relative_product)
    RelativeLayout relative_product;

    @BindView(R.id.recyclerview_arrange_product)
    RelativeLayout recyclerview_arrange_product;

    @BindView(R.id.btn_save)
    Button btn_save;


    /**
     * All product rows, loaded once in setupViews; chip labels in edit mode and after a selection
     * are looked up here by id, and the whole list is sent to the rearrange screen.
     */
    private ArrayList<DatabaseProductList> productList;
    private Dao<DatabaseProductList, Integer> productDao;
    private Dao<DatabaseGroupList, Integer> groupDao;
    /**
     * In edit mode holds the stored rows whose group_id equals groupId; save reuses the database
     * id of element 0, then appends the object it saved.
     */
    private ArrayList<DatabaseGroupList> groupList;
    private Boolean isEdit = false;
    /**
     * Comma-separated ids of the chosen products; null until an edit load or a 123 result sets it,
     * and isProductSelected treats null as nothing chosen.
     */
    private String selectedProductIds;

    /**
     * Comma-separated product ids in display order
     **/
    private String productSequence = "";
    /**
     * Comma-separated product names from the last picker result; after a 888 result these names,
     * not ids, label the rearranged chips.
     */
    private String sequenceNames = "";
    /**
     * group_id extra in edit mode, used both to find the stored row and to write it back; stays
     * empty when adding.
     */
    private String groupId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up the views, and binding must
        // finish before setupViews touches them.
        setContentView(R.layout.activity_create_group);
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * Returns true for a non-null, non-empty id string; otherwise shows the snackbar and returns
     * false so the save in onClick stops.
     */
    private Boolean isProductSelected(String productIds) {
        if (!TextUtils.isEmpty(productIds)) {
            return true;
        } else {
            showSnackbar("Select Product");
            return false;
        }
    }

    /**
     * Fills productList with every product row and keeps productDao for the per-id lookups in
     * loadGroupDetails; on SQLException the trace is printed and no chips can be matched.
     */
    private void loadProducts() {
        try {
            productDao = getDatabaseHelper().getproduct();
            productList = new ArrayList<>();
            productList = (ArrayList<DatabaseProductList>) productDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        img_download.setVisibility(View.GONE);
        btn_save.setOnClickListener(this);
        relative_product.setOnClickListener(this);
        txt_select_product.setOnClickListener(this);
        txt_re_arrange_product.setOnClickListener(this);
        recyclerview_arrange_product.setOnClickListener(this);
        img_back.setOnClickListener(this);

        groupList = new ArrayList<>();
        // Products must be loaded before loadGroupDetails, which labels chips from productList and
        // queries productDao.
        loadProducts();

        // A missing isEdit extra counts as false, which selects add mode.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            txt_title.setText("Edit " + getIntent().getStringExtra("name"));
            groupId = getIntent().getStringExtra("group_id");
            Logger.log("GROUP ID :-" + groupId);
            loadGroupDetails();
        } else {
            txt_title.setText("Add Dr.");
        }
    }

    /**
     * For each row whose group_id equals groupId, a non-empty name and description overwrite the
     * text fields. The stored product ids become chips in chip_product, and the stored sequence
     * becomes chips in chip_rearrange_product. If several rows match, later rows overwrite the
     * text fields and add more chips.
     */
    private void loadGroupDetails() {
        try {
            groupDao = getDatabaseHelper().getGroup();
            groupList = new ArrayList<>();
            groupList = (ArrayList<DatabaseGroupList>) groupDao.queryForEq("group_id", groupId);
            if (groupList != null && groupList.size() > 0) {
                // Inside this loop groupList names the current row, not the field.
                for (DatabaseGroupList groupList : groupList) {
                    if (!TextUtils.isEmpty(groupList.getName())) {
                        edt_group_name.setText(groupList.getName());
                    }
                    if (!TextUtils.isEmpty(groupList.getDescription())) {
                        edt_description.setText(groupList.getDescription());
                    }
                    if (!TextUtils.isEmpty(groupList.getProducy_id())) {
                        selectedProductIds = groupList.getProducy_id();
                        String[] ids = selectedProductIds.split(",");
                        Arrays.sort(ids);
                        if (productList != null && productList.size() > 0) {
                            if (ids.length > 0) {
                                // The outer loop runs over productList and the inner one over ids,
                                // so chips follow productList order, not the stored order. Each id
                                // is trimmed, so "3, 7" matches products 3 and 7, and an id with
                                // no matching product adds no chip.
                                for (int i = 0; i < productList.size(); i++) {
                                    for (int j = 0; j < ids.length; j++) {
                                        if (productList.get(i).getId().equalsIgnoreCase(ids[j].trim())) {
                                            Chip mChip1;
                                            mChip1 = (Chip) getLayoutInflater().inflate(R.layout.single_chip_layout, chip_product, false);
                                            // Chip ids come from Integer.valueOf of the product
                                            // id, so product ids must be decimal integers or this
                                            // throws NumberFormatException.
                                            mChip1.setId(Integer.valueOf(productList.get(i).getId()));
                                            mChip1.setClickable(false);
                                            mChip1.setCheckable(false);
                                            mChip1.setCheckedIconVisible(false);
                                            mChip1.setText(ActivityHelper.formatText(productList.get(i).getProductName()));
                                            chip_product.addView(mChip1);
                                        }
                                    }

                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(groupList.getProduct_id_sequence())) {
                        productSequence = groupList.getProduct_id_sequence();
                        Logger.log("REARRANGE ID;- " + productSequence);
                        String[] ids = productSequence.split(",");

                        ArrayList<DatabaseProductList> products = new ArrayList<>();
                        // Each id is queried on its own so the chips keep the stored order: a
                        // sequence "7,3" yields product 7's chip, then product 3's.
                        for (int k = 0; k < ids.length; k++) {
                            Logger.log("GET ID :-" + ids[k]);
                            products.addAll(productDao.queryForEq("id", ids[k]));
                        }
                        if (products.size() > 0 && ids.length > 0) {
                            for (int i = 0; i < products.size(); i++) {
                                Logger.log("REARRANGE ID;- " + products.get(i).getId());
                                Chip mChip1;
                                mChip1 = (Chip) getLayoutInflater().inflate(R.layout.single_chip_layout, chip_rearrange_product, false);
                                mChip1.setId(Integer.valueOf(products.get(i).getId()));
                                mChip1.setClickable(false);
                                mChip1.setCheckable(false);
                                mChip1.setCheckedIconVisible(false);
                                mChip1.setText(ActivityHelper.formatText(products.get(i).getProductName()));
                                chip_rearrange_product.addView(mChip1);

                            }
                        }
                    }

                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the results of the two pickers started in onClick; any other request code, or a
     * result other than RESULT_OK, leaves every field and chip unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 123 comes from ChoiceProductActivity. The new selection replaces both the
        // selected ids and the display order, so an earlier rearrangement is discarded.
        if (resultCode == RESULT_OK && requestCode == 123) {
            chip_product.removeAllViews();
            chip_rearrange_product.removeAllViews();
            selectedProductIds = data.getStringExtra("product_id");
            productSequence = data.getStringExtra("product_id");
            sequenceNames = data.getStringExtra("name");
            Logger.log("SELECTED ID :-" + selectedProductIds);
            Logger.log("PRODUCT GROUP :-" + groupList.size());
            // The result must carry a product_id extra, because split is called on it directly.
            String[] ids = selectedProductIds.split(",");
            Arrays.sort(ids);
            if (productList != null && productList.size() > 0) {
                if (ids.length > 0) {
                    for (int i = 0; i < productList.size(); i++) {
                        for (int j = 0; j < ids.length; j++) {
                            // Each product matching a picked id adds one chip to each group, so
                            // both groups show the same products in productList order.
                            if (productList.get(i).getId().equalsIgnoreCase(ids[j].trim())) {
                                Chip mChip1;
                                mChip1 = (Chip) getLayoutInflater().inflate(R.layout.single_chip_layout, chip_product, false);
                                mChip1.setId(Integer.valueOf(productList.get(i).getId()));
                                mChip1.setClickable(false);
                                mChip1.setCheckable(false);
                                mChip1.setCheckedIconVisible(false);
                                mChip1.setText(ActivityHelper.formatText(productList.get(i).getProductName()));
                                chip_product.addView(mChip1);

                                Chip mChip;
                                mChip = (Chip) getLayoutInflater().inflate(R.layout.single_chip_layout, chip_rearrange_product, false);
                                mChip.setId(Integer.valueOf(productList.get(i).getId()));
                                mChip.setClickable(false);
                                mChip.setCheckable(false);
                                mChip.setCheckedIconVisible(false);
                                mChip.setText(ActivityHelper.formatText(productList.get(i).getProductName()));
                                chip_rearrange_product.addView(mChip);
                            }
                        }
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 888) {
            // Request 888 comes from ArraangeProductActivity, and only the rearranged group is
            // rebuilt. productSequence takes the returned ids trimmed, and the chips are labelled
            // from the returned names.
            Chip mChip;
            chip_rearrange_product.removeAllViews();
            Logger.log("ARRANGE SEQUENCE :-" + data.getStringExtra("product_id").trim());
            productSequence = data.getStringExtra("product_id").trim();
            sequenceNames = data.getStringExtra("name");
            // One chip per comma-separated name, with chip ids 0, 1, 2… by position: "A,B,C" gives
            // three chips with ids 0 to 2.
            String[] ids = sequenceNames.split(",");
            for (int i = 0; i < ids.length; i++) {
                mChip = (Chip) getLayoutInflater().inflate(R.layout.single_chip_layout, chip_rearrange_product, false);
                mChip.setId(i);
                mChip.setClickable(false);
                mChip.setCheckable(false);
                mChip.setCheckedIconVisible(false);
                mChip.setText(ActivityHelper.formatText(ids[i]));
                chip_rearrange_product.addView(mChip);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btn_save) {
            // Both save paths run the same checks, in order: a non-blank trimmed name first, then
            // a non-empty product selection.
            if (isEdit) {
                if (!validateNotEmpty(edt_group_name.getText().toString().trim(), "Enter Group Name")) {
                    return;
                }
                if (!isProductSelected(selectedProductIds)) {
                    return;
                }
                // The new object carries the loaded row's database id, so createOrUpdate updates
                // that row instead of inserting one. is_update is "1" here and "0" for new groups;
                // is_data_update is "1" on both paths.
                DatabaseGroupList groupList = new DatabaseGroupList();
                // Relies on loadGroupDetails having found at least one row for groupId.
                groupList.setId(this.groupList.get(0).getId());
                groupList.setGroup_id(groupId);
                groupList.setName(edt_group_name.getText().toString().trim());
                groupList.setDescription(edt_description.getText().toString().trim());
                groupList.setProducy_id(selectedProductIds);
                groupList.setProduct_id_sequence(productSequence);
                groupList.setIs_update("1");
                groupList.setIs_data_update("1");
                this.groupList.add(groupList);
                try {
                    Dao<DatabaseGroupList, Integer> groupDao = getDatabaseHelper().getGroup();
                    groupDao.createOrUpdate(groupList);
                    showSnackbar("Edit Group Successfully");
                    // The 1000 ms delay lets the snackbar show before finish closes the screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } catch (SQLException sql) {
                    // On a database error the screen stays open with the entered values, so the
                    // user can save again.
                    sql.printStackTrace();
                    Logger.log("Error Database :-" + sql.getMessage());
                    ToastUtil.showToast(getApplicationContext(), "Data  Not Inserted");
                }
            } else {
                if (!validateNotEmpty(edt_group_name.getText().toString().trim(), "Enter Group Name")) {
                    return;
                }
                if (!isProductSelected(selectedProductIds)) {
                    return;
                }
                DatabaseGroupList groupList = new DatabaseGroupList();
                groupList.setName(edt_group_name.getText().toString().trim());
                groupList.setDescription(edt_description.getText().toString().trim());
                groupList.setProducy_id(selectedProductIds);
                groupList.setProduct_id_sequence(productSequence);
                groupList.setIs_update("0");
                groupList.setIs_data_update("1");
                // The new group_id is a random number from 0 to 9999 in string form, drawn again
                // below while a stored group already has it.
                groupList.setGroup_id(String.valueOf(new Random().nextInt(10000)));
                this.groupList.add(groupList);
                try {
                    Dao<DatabaseGroupList, Integer> groupDao = getDatabaseHelper().getGroup();
                    // SelectArg passes the candidate as a bound query argument. If "42" is already
                    // stored, another number is drawn, and this repeats until no row has the drawn
                    // group_id.
                    while (!groupDao.queryForEq("group_id", new SelectArg(groupList.getGroup_id())).isEmpty()) {
                        groupList.setGroup_id(String.valueOf(new Random().nextInt(10000)));
                    }
                    // create always inserts a new row, unlike the createOrUpdate used when
                    // editing.
                    groupDao.create(groupList);
                    showSnackbar("New Group Create Successfully");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } catch (SQLException sql) {
                    sql.printStackTrace();
                    Logger.log("Error Database :-" + sql.getMessage());
                    ToastUtil.showToast(getApplicationContext(), "Data  Not Inserted");
                }
            }
        } else if (v == txt_select_product || v == relative_product) {
            // Sends the current selectedProductIds (null before any selection) under product_id;
            // the picker's result returns to onActivityResult with code 123.
            startActivityForResult(new Intent(this, ChoiceProductActivity.class).putExtra("product_id", selectedProductIds), 123);
        } else if (v == img_back) {
            // Back discards unsaved changes, because nothing is written until save.
            finish();
        } else if (v == txt_re_arrange_product || v == recyclerview_arrange_product) {
            // Sends the current productSequence and the whole productList under "model"; the
            // result returns to onActivityResult with code 888.
            startActivityForResult(new Intent(this, ArraangeProductActivity.class).putExtra("product_id", productSequence).putExtra("model", productList), 888);
        }
    }

}
