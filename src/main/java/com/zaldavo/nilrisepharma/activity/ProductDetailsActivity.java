/*
 * Fills the details screen from the local product table rather than the server: it looks the row
 * up by id, joins its fields into one labelled multi-line text and loads the main image with
 * Glide. The header's download icon is hidden and the back icon only finishes the screen.
 */
package com.zaldavo.nilrisepharma.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.database.DatabaseProductList;

import java.sql.SQLException;
import java.util.List;

/**
 * Shows the stored product named by the "product_id" extra, with "product_name" as its title.
 */
public class ProductDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("product_name"));
        findViewById(R.id.img_download).setVisibility(View.GONE);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // queryForEq matches the id column against the extra's string; an id with no row gives
            // an empty list, and the text and image views stay as laid out.
            List<DatabaseProductList> products = getDatabaseHelper().getproduct().queryForEq("id", getIntent().getStringExtra("product_id"));
            if (!products.isEmpty()) {
                // When several rows share the id, only the first is shown.
                DatabaseProductList product = products.get(0);
                ((TextView) findViewById(R.id.txt_details)).setText("Division :- " + product.getDivisionName()
                        + "\nSalt :- " + product.getSalt()
                        + "\nDosage form :- " + product.getDoseFormName()
                        + "\nPackaging :- " + product.getPackaging()
                        + "\nUnit :- " + product.getUnitName()
                        + "\nStock :- " + product.getStockstatus()
                        + "\nMRP :- " + product.getMrp()
                        + "\nGST :- " + product.getGst()
                        + "\nUse :- " + product.getUsed()
                        + "\nDose :- " + product.getDose()
                        + "\n\n" + product.getDescription());
                // Glide loads in the background into the image view; a failed load shows
                // img_not_found instead.
                Glide.with(getApplicationContext()).load(product.getMainImage()).error(R.drawable.img_not_found)
                        .into((ImageView) findViewById(R.id.img_product));
            }
        } catch (SQLException e) {
            // A database error is only printed, and the screen keeps its empty layout.
            e.printStackTrace();
        }
    }
}
