/*
 * Lists every division stored in the local database in a two-column grid and opens
 * DivisionProductListActivity for the one tapped. onCreate binds the views and calls setupViews,
 * which hides the tick image, sets the title and runs loadDivisions. loadDivisions reads all rows
 * through the ORMLite Dao from getDatabaseHelper and then either builds the grid or shows the
 * no-data view.
 */
package com.zaldavo.nilrisepharma.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.adapter.CategoryAdapter;
import com.zaldavo.nilrisepharma.database.DatabseDivisionList;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;

public class CategoryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_download)
    ImageView img_download;
    @BindView(R.id.relative_no_data)
    RelativeLayout relative_no_data;

    @BindView(R.id.recyclerview_category)
    RecyclerView recyclerview_category;

    private Dao<DatabseDivisionList, Integer> divisionDao;
    private ArrayList<DatabseDivisionList> divisions;
    private CategoryAdapter divisionAdapter;

    private void loadDivisions() {
        try {
            divisionDao = getDatabaseHelper().getDivision();
            divisions = new ArrayList<>();
            // queryForAll returns every row in one read; an empty table takes the no-data branch.
            divisions = (ArrayList<DatabseDivisionList>) divisionDao.queryForAll();
            if (divisions != null && divisions.size() > 0) {
                setupRecyclerView();
                relative_no_data.setVisibility(View.GONE);
            } else {
                relative_no_data.setVisibility(View.VISIBLE);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        img_download.setVisibility(View.GONE);
        img_back.setOnClickListener(this);
        txt_title.setText("Division List");

        loadDivisions();
    }

    private void setupRecyclerView() {
        // Two columns per row, e.g. five divisions fill three rows, with the last row half empty.
        recyclerview_category.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        divisionAdapter = new CategoryAdapter(getApplicationContext(), divisions);
        recyclerview_category.setAdapter(divisionAdapter);

        divisionAdapter.setOnCategoryClickListener(new CategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int position) {
                startActivity(new Intent(CategoryActivity.this, DivisionProductListActivity.class).
                        putExtra("name", divisions.get(position).getName()).putExtra("id", divisions.get(position).getId()));
            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view == img_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // Binding must precede setupViews, which reads the bound views.
        ButterKnife.bind(this);
        setupViews();
    }
}
