/*
 * Lists the stored groups in a RecyclerView and syncs them with the server. Uploading starts with
 * resetRemoteGroups. Its callback runs continueUpload, which sends one group per request through
 * uploadCurrentGroup. Each successful reply advances uploadIndex and calls continueUpload again,
 * so the requests run one after another. Once every group is sent, downloadGroups fetches the
 * server's groups, saveGroupsLocally replaces the local table with them, and loadGroupsFromDb
 * rebuilds groupList and the adapter. groupList is shared by the adapter's row callbacks and by
 * the upload loop, and it is replaced on every reload.
 */
package com.zaldavo.nilrisepharma.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.adapter.GroupListAdapter;
import com.zaldavo.nilrisepharma.database.DatabaseGroupList;
import com.zaldavo.nilrisepharma.database.DatabaseProductList;
import com.zaldavo.nilrisepharma.model.CommanModel;
import com.zaldavo.nilrisepharma.model.Group.GroupModel;
import com.zaldavo.nilrisepharma.model.Group.GroupResponceModel;
import com.zaldavo.nilrisepharma.model.ProductImageModel;
import com.zaldavo.nilrisepharma.util.Logger;
import com.zaldavo.nilrisepharma.util.ToastUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class GroupListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.img_download)
    ImageView img_download;
    @BindView(R.id.recyclerview_group)
    RecyclerView recyclerview_group;
    @BindView(R.id.fab_add)
    FloatingActionButton fab_add;
    @BindView(R.id.relative_no_data)
    RelativeLayout relative_no_data;
    @BindView(R.id.relative_upload)
    RelativeLayout relative_upload;
    @BindView(R.id.relative_download)
    RelativeLayout relative_download;

    /**
     * Fetched again from the database helper on each loadGroupsFromDb.
     */
    private Dao<DatabaseGroupList, Integer> groupDao;
    /**
     * Row positions from the adapter and uploadIndex both index into this list, so it must be the
     * same list the adapter holds; setupRecyclerView keeps the two in step.
     */
    private ArrayList<DatabaseGroupList> groupList;
    private GroupListAdapter groupAdapter;
    private Dao<DatabaseProductList, Integer> productDao;
    private ArrayList<DatabaseProductList> productList;
    /**
     * Images collected for the last row whose present action was tapped.
     */
    private ArrayList<ProductImageModel> productImages;
    /**
     * Index in groupList of the next group to upload. It is set back to 0 when a run finishes or
     * when resetRemoteGroups answers.
     */
    private int uploadIndex = 0;
    /**
     * Records from the last successful download, read by saveGroupsLocally.
     */
    private ArrayList<GroupModel> serverGroups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        ButterKnife.bind(GroupListActivity.this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
       // onCreate loads nothing, so this is the first load as well as the refresh after returning
       // from CreateGroupActivity or FullImageViewActivity.
       loadGroupsFromDb();
    }

    /**
     * Offers upload and download without the confirmations in onClick. Its upload calls
     * continueUpload directly, skipping resetRemoteGroups, so it resumes at the current
     * uploadIndex.
     */
    private void showSyncDialog() {
        final Dialog dialog = new Dialog(GroupListActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_upload_sign);
        // A transparent window background lets only the dialog layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout dialogUpload = dialog.findViewById(R.id.relative_upload);
        RelativeLayout dialogDownload = dialog.findViewById(R.id.relative_download);
        dialogUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                continueUpload();
            }
        });
        dialogDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             dialog.dismiss();
             downloadGroups();
            }
        });
        dialog.show();
    }

    // Uploads the local groups one at a time, then reloads the list from the server
    private void continueUpload() {
        Logger.log("COUNTER :-"+uploadIndex+" SIZE OF DATA :-"+groupList.size());
       // With an empty groupList this goes straight to the else branch, so only the download runs.
       // With 3 groups, indices 0, 1 and 2 are uploaded, and the call at index 3 downloads.
       if(uploadIndex<groupList.size()){
           uploadCurrentGroup();
       }
       else{
           showSnackbar("Dr. List Successfully Upload/Download");
           // The index is reset before the download so the next run starts at the first group.
           uploadIndex = 0;
           downloadGroups();
       }
    }

    private void uploadCurrentGroup() {
        // Each field of the group at uploadIndex becomes one form field of the request. is_update
        // is sent exactly as stored on the row.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", ToastUtil.getPreference(getApplicationContext(), "USER_ID"));
        map.put("name", groupList.get(uploadIndex).getName());
        map.put("description", groupList.get(uploadIndex).getDescription());
        map.put("product_id", groupList.get(uploadIndex).getProducy_id());
        map.put("product_id_sequence", groupList.get(uploadIndex).getProduct_id_sequence());
        map.put("group_id", String.valueOf(groupList.get(uploadIndex).getGroup_id()));
        map.put("is_update", groupList.get(uploadIndex).getIs_update());
        for (String key : map.keySet()) {
            Logger.log("Map=key" + key + ":" + map.get(key));
        }
        // Every group in a run shows this dialog and dismisses it in its callback, so it flickers
        // once per request.
        progressDialog.show();
        secondaryApiService.uploadGroup(map).enqueue(new retrofit2.Callback<CommanModel>() {
            @Override
            public void onFailure(Call<CommanModel> call, Throwable throwable) {
                // A network failure stops the run with uploadIndex still on the failed group, and
                // the group is not retried.
                progressDialog.dismiss();
                showSnackbar(throwable.getMessage());
            }

            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                progressDialog.dismiss();
                CommanModel commanModel = response.body();
                // Any exception while reading the body, such as a null body, lands in the catch
                // below. It shows the message and ends the run.
                try {
                    if (response.isSuccessful()) {
                        if (commanModel.getCode() == 200) {
                            // The index moves on only when the body's code is 200. Calling
                            // continueUpload from inside this callback issues the next request
                            // only after this one has answered.
                            uploadIndex = uploadIndex+1;
                            continueUpload();
                        } else {
                            // A code other than 200 stops the run and leaves uploadIndex on this
                            // group.
                            showSnackbar(commanModel.getMESSAGE());
                        }
                    } else {
                        showSnackbar(commanModel.getMESSAGE());
                    }
                } catch (Exception e) {
                    showSnackbar(e.getMessage());
                }

            }
        });
    }


    // Whatever the server answers, the upload starts again from the first group
    private void resetRemoteGroups() {
        // Only user_id is sent.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", ToastUtil.getPreference(getApplicationContext(), "USER_ID"));
        for (String key : map.keySet()) {
            Logger.log("Map=key" + key + ":" + map.get(key));
        }
        progressDialog.show();
        secondaryApiService.resetGroups(map).enqueue(new retrofit2.Callback<CommanModel>() {
            @Override
            public void onFailure(Call<CommanModel> call, Throwable throwable) {
                progressDialog.dismiss();
                // If this request fails, no group is uploaded.
                showSnackbar(throwable.getMessage());
            }

            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                progressDialog.dismiss();
                CommanModel commanModel = response.body();
                try {
                    if (response.isSuccessful()) {
                        if (commanModel.getCode() == 200) {
                            uploadIndex = 0;
                            continueUpload();
                        } else {
                            uploadIndex = 0;
                            continueUpload();
                        }
                    } else {
                        uploadIndex = 0;
                        continueUpload();
                    }
                } catch (Exception e) {
                    showSnackbar(e.getMessage());
                }

            }
        });
    }


    /**
     * Asks the server for every group of the stored USER_ID.
     */
    private void downloadGroups() {
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", ToastUtil.getPreference(getApplicationContext(), "USER_ID"));
        for (String key : map.keySet()) {
            Logger.log("Map=key" + key + ":" + map.get(key));
        }
        secondaryApiService.getGroups(map).enqueue(new retrofit2.Callback<GroupResponceModel>() {
            @Override
            public void onFailure(Call<GroupResponceModel> call, Throwable throwable) {
                progressDialog.dismiss();
                showSnackbar(throwable.getMessage());
            }

            @Override
            public void onResponse(Call<GroupResponceModel> call, Response<GroupResponceModel> response) {
                progressDialog.dismiss();
                GroupResponceModel groupResponceModel = response.body();
                try {
                    if (response.isSuccessful()) {
                        if (groupResponceModel.getCode() == 200) {
                            serverGroups = (ArrayList<GroupModel>) groupResponceModel.getRecords();
                            // A null or empty record list leaves the local table untouched. No
                            // message is shown and the list is not reloaded.
                            if(serverGroups!=null && serverGroups.size()>0){
                                saveGroupsLocally();
                            }
                        } else {
                            showSnackbar(groupResponceModel.getMESSAGE());
                        }
                    } else {
                        showSnackbar(groupResponceModel.getMESSAGE());
                    }
                } catch (Exception e) {
                    showSnackbar(e.getMessage());
                }

            }
        });
    }

    /**
     * Wipes the group table, then inserts one row per server record, so local groups that were
     * never uploaded are lost.
     */
    private void saveGroupsLocally() {
        try {
            // A failed delete is only printed, and the inserts below still run.
            databaseHelper.deleteAll(DatabaseGroupList.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // This runs inside downloadGroups' try block. An exception that is not an SQLException,
        // such as from Integer.valueOf, stops the loop there. Rows inserted before it are kept,
        // and the catch shows the message.
        for (GroupModel serverModel : serverGroups) {
            DatabaseGroupList databaseGroupList = new DatabaseGroupList();
            databaseGroupList.setName(serverModel.getName());
            databaseGroupList.setDescription(serverModel.getDescription());
            databaseGroupList.setProducy_id(serverModel.getProductId());
            databaseGroupList.setProduct_id_sequence(serverModel.getProductIdSequence());
            // The local primary key is taken from the server's group id. The delete in
            // onDeleteClick later uses this id.
            databaseGroupList.setId(Integer.valueOf(serverModel.getGroupId()));
            // Every downloaded row starts with "0" in both flags. is_update is sent back unchanged
            // on the next upload.
            databaseGroupList.setIs_update("0");
            databaseGroupList.setIs_data_update("0");
            databaseGroupList.setGroup_id(serverModel.getGroupId());
            try {
                getDatabaseHelper().getGroup().create(databaseGroupList);
            } catch (SQLException e) {
                e.printStackTrace();
                Logger.log("Error Database :-" + e.getMessage());
                // A row that fails to insert is reported with a toast and skipped, and the loop
                // goes on with the next record.
                ToastUtil.showToast(getApplicationContext(), "Data  Not Inserted");
            }
        }
        // This message appears even when some inserts failed. The reload below shows only what was
        // actually stored.
        showSnackbar("Dr. List Successfully Upload/Download");
        loadGroupsFromDb();
    }

    /**
     * Rebuilds groupList from the database and hands it to a new adapter; with no rows, the
     * no-data panel is shown too.
     */
    private void loadGroupsFromDb() {
        try {
            groupDao = getDatabaseHelper().getGroup();
            groupList = new ArrayList<>();
            groupList = (ArrayList<DatabaseGroupList>) groupDao.queryForAll();
            // Both branches build a fresh adapter, so a table that has just been emptied also
            // clears the rows on screen.
            if (groupList != null && groupList.size() > 0) {
                setupRecyclerView();
                relative_no_data.setVisibility(View.GONE);
            } else {
                setupRecyclerView();
                relative_no_data.setVisibility(View.VISIBLE);
            }
        } catch (SQLException e) {
            // On a query error the previous list and adapter stay in place.
            e.printStackTrace();
        }
    }

    private void initViews() {
        productImages = new ArrayList<>();
        serverGroups = new ArrayList<>();
        // The header icon starts hidden. A click on it opens showSyncDialog.
        img_download.setVisibility(View.GONE);
        // Context.getDrawable(int) exists from API 21 on. Older devices keep the icon from the
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            img_download.setImageDrawable(getDrawable(R.drawable.ic_swap));
        // The two panels open the confirmed download and upload flows handled in onClick.
        relative_download.setOnClickListener(this);
        relative_upload.setOnClickListener(this);
        relative_no_data.setVisibility(View.GONE);
        img_back.setOnClickListener(this);
        img_download.setOnClickListener(this);
        fab_add.setOnClickListener(this);
        txt_title.setText("Dr. List");


    }


    /**
     * Runs on every reload, so each reload replaces the layout manager, the adapter and its
     * listener.
     */
    private void setupRecyclerView() {
        recyclerview_group.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        groupAdapter = new GroupListAdapter(getApplicationContext(), groupList);
        recyclerview_group.setAdapter(groupAdapter);
        groupAdapter.setOnGroupActionListener(new GroupListAdapter.OnGroupActionListener() {
            @Override
            public void onEditClick(int position) {
                // Opens the editor with the row's name, its group_id and isEdit set to true. The
                // list refreshes through onResume on return.
                startActivity(new Intent(GroupListActivity.this, CreateGroupActivity.class)
                        .putExtra("name", groupList.get(position).getName())
                        .putExtra("group_id", groupList.get(position).getGroup_id())
                        .putExtra("isEdit", true));
            }

            @Override
            public void onDeleteClick(final int position) {
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(GroupListActivity.this);
                dialogBuilder.setMessage("Are you sure to delete this Dr. ?");
                dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {


                        try {
                            // Deletes by the row's local id, which matches the server group id for
                            // downloaded rows. A result other than 1 leaves the list as it is with
                            // no message.
                            int result = databaseHelper.deleteById(DatabaseGroupList.class
                                    , groupList.get(position).getId());
                            Logger.log("RESULT :-" + result);
                            if (result == 1) {
                                showSnackbar("Record Delete successfully");
                                loadGroupsFromDb();
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                            Logger.log("Error :-" + e.getMessage());
                        }

                    }
                });
                dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                dialogBuilder.show();
            }

            @Override
            public void onPresentClick(int position) {
                // product_id_sequence holds comma-separated product ids. The viewer opens only if
                // at least one image was found, at its first image.
                productImages = getProductImages(groupList.get(position).getProduct_id_sequence());
                if (productImages != null && productImages.size() > 0) {
                    startActivity(new Intent(GroupListActivity.this, FullImageViewActivity.class)
                            .putExtra("productImageModels", productImages)
                            .putExtra("position", 0));
                }
            }
        });
    }

    /**
     * Splits ids on commas and looks up each piece against the id column. An id with no matching
     * product adds nothing. For example "4,9" queries "4" and then "9". Their images then follow
     * in that order, and within each product they run from subImg1 to subImg7 with blank ones
     * skipped. If a query throws, the loop below is never reached and the returned list is empty.
     */
    private ArrayList<ProductImageModel> getProductImages(String ids) {
        ArrayList<ProductImageModel> imageModels = new ArrayList<>();
        try {
            productDao = getDatabaseHelper().getproduct();
            productList = new ArrayList<>();
            // Pieces are not trimmed, so each one must match a stored id exactly.
            String arr_ids[] = ids.split(",");
            for (int i = 0; i < arr_ids.length; i++) {
                Logger.log("GET ID :-" + arr_ids[i]);
                productList.addAll(productDao.queryForEq("id", arr_ids[i]));
            }
            if (productList != null && productList.size() > 0) {
                for (int i = 0; i < productList.size(); i++) {
                    if (!TextUtils.isEmpty(productList.get(i).getSubImg1())) {
                        imageModels.add(new ProductImageModel(productList.get(i).getSubImg1()));
                    }
                    if (!TextUtils.isEmpty(productList.get(i).getSubImg2())) {
                        imageModels.add(new ProductImageModel(productList.get(i).getSubImg2()));
                    }
                    if (!TextUtils.isEmpty(productList.get(i).getSubImg3())) {
                        imageModels.add(new ProductImageModel(productList.get(i).getSubImg3()));
                    }
                    if (!TextUtils.isEmpty(productList.get(i).getSubImg4())) {
                        imageModels.add(new ProductImageModel(productList.get(i).getSubImg4()));
                    }
                    if (!TextUtils.isEmpty(productList.get(i).getSubImg5())) {
                        imageModels.add(new ProductImageModel(productList.get(i).getSubImg5()));
                    }
                    if (!TextUtils.isEmpty(productList.get(i).getSubImg6())) {
                        imageModels.add(new ProductImageModel(productList.get(i).getSubImg6()));
                    }
                    if (!TextUtils.isEmpty(productList.get(i).getSubImg7())) {
                        imageModels.add(new ProductImageModel(productList.get(i).getSubImg7()));
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Never null: with no products or images, an empty list comes back and the caller opens
        // nothing.
        return imageModels;
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the bound fields.
        if (view == img_back) {
            finish();
        } else if (view == fab_add) {
            startActivity(new Intent(GroupListActivity.this, CreateGroupActivity.class));
        } else if (view == img_download) {
            showSyncDialog();
        } else if (view == relative_download) {
            // The warning reflects saveGroupsLocally, which deletes every local group before
            // inserting the server's.
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(GroupListActivity.this);
            dialogBuilder.setMessage("Are you sure  download ? \nAll Local Data will be Erase...");
            dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                  downloadGroups();
                }
            });
            dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            dialogBuilder.show();
        } else if (view == relative_upload) {
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(GroupListActivity.this);
            dialogBuilder.setMessage("Are you sure  upload ?");
            dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Upload always goes through resetRemoteGroups first, which restarts
                    // continueUpload at index 0.
                    resetRemoteGroups();
                }
            });
            dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            dialogBuilder.show();
        }
    }
}
