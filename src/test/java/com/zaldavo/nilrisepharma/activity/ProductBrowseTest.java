/*
 * Covers browsing stored products without signing in: the full list with search, showing one
 * product's or all products' images, details, divisions leading to filtered lists, recycled rows,
 * and the image viewer's starting page. Three products are stored before each test. Each has one m
 * image and one or two s images, and the shown images are checked as an ordered list.
 */
package com.zaldavo.nilrisepharma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.database.DatabaseProductList;
import com.zaldavo.nilrisepharma.database.Database_Helper;
import com.zaldavo.nilrisepharma.database.DatabseDivisionList;
import com.zaldavo.nilrisepharma.model.ProductImageModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

public class ProductBrowseTest extends ServerTestBase {

    /**
     * Products 101 and 102 go in division 1 and 103 in division 2, which is why division 1's
     * screen below lists two rows.
     */
    @Before
    public void storeProducts() throws Exception {
        storeProduct("101", "Amlorise 5", "1", "m101", "s101a", "s101b");
        storeProduct("102", "Atorise 10", "1", "m102", "s102a");
        storeProduct("103", "Calrise D3", "2", "m103", "s103a");
    }

    @Test
    public void productListFiltersPlaysAndOpensDetails() {
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        assertEquals(3, activity.recyclerview_product.getAdapter().getItemCount());
        activity.edt_search.onEditorAction(EditorInfo.IME_ACTION_GO);
        // The filter ignores case: "ATOR" leaves only product 102.
        activity.edt_search.setText("ATOR");
        assertEquals(1, activity.recyclerview_product.getAdapter().getItemCount());
        row(activity.recyclerview_product, 0).findViewById(R.id.btn_play).performClick();
        // Playing one row shows its m image first, then its s images.
        assertEquals(Arrays.asList("m102", "s102a", "page 0"), shownImages(activity));
        activity.edt_search.setText("");
        assertEquals(3, activity.recyclerview_product.getAdapter().getItemCount());

        activity.img_play.performClick();
        // The header play button shows the s images of every product in list order, and no m
        // images.
        assertEquals(Arrays.asList("s101a", "s101b", "s102a", "s103a", "page 0"), shownImages(activity));
        row(activity.recyclerview_product, 2).findViewById(R.id.btn_play).performClick();
        assertEquals(Arrays.asList("m103", "s103a", "page 0"), shownImages(activity));

        // Clicking the row itself, rather than its play button, opens details with that product's
        // id.
        row(activity.recyclerview_product, 1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra("product_id"));
        ProductDetailsActivity shown = Robolectric.buildActivity(ProductDetailsActivity.class, details).setup().get();
        assertEquals("Atorise 10", ((TextView) shown.findViewById(R.id.txt_title)).getText().toString());
        // The details text includes the product's salt, which for these stored products is the
        // name followed by " salt".
        assertTrue(((TextView) shown.findViewById(R.id.txt_details)).getText().toString().contains("Atorise 10 salt"));
    }

    @Test
    public void divisionsOpenTheirProductsWithSearchAndPlay() throws Exception {
        Database_Helper helper = new Database_Helper(app);
        helper.getDivision().create(new DatabseDivisionList("1", "CARDIO", "icon1"));
        helper.getDivision().create(new DatabseDivisionList("2", "ORTHO", "icon2"));
        helper.close();
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        assertEquals(2, categories.recyclerview_category.getAdapter().getItemCount());
        // The category row shows the name in title case ("CARDIO" becomes "Cardio"), while the
        // division screen keeps "CARDIO" as its title.
        assertEquals("Cardio", ((TextView) row(categories.recyclerview_category, 0).findViewById(R.id.txt_category_name)).getText().toString());
        row(categories.recyclerview_category, 0).findViewById(R.id.card_main).performClick();
        Intent intent = shadowOf(categories).getNextStartedActivity();
        // Only the division id is passed, so the division screen must look up its own title and
        // products from it.
        assertEquals("1", intent.getStringExtra("id"));

        DivisionProductListActivity activity = Robolectric.buildActivity(DivisionProductListActivity.class, intent).setup().get();
        assertEquals("CARDIO", activity.txt_title.getText().toString());
        assertEquals(2, activity.recyclerview_product.getAdapter().getItemCount());
        // On this screen img_download shows the s images of the division's products in list order.
        activity.img_download.performClick();
        assertEquals(Arrays.asList("s101a", "s101b", "s102a", "page 0"), shownImages(activity));
        row(activity.recyclerview_product, 1).findViewById(R.id.btn_play).performClick();
        assertEquals(Arrays.asList("m102", "s102a", "page 0"), shownImages(activity));
        activity.edt_search.onEditorAction(EditorInfo.IME_ACTION_GO);
        // The search filters within the division: "amlo" leaves only product 101.
        activity.edt_search.setText("amlo");
        assertEquals(1, activity.recyclerview_product.getAdapter().getItemCount());
        row(activity.recyclerview_product, 0).performClick();
        assertEquals("101", shadowOf(activity).getNextStartedActivity().getStringExtra("product_id"));
    }

    @Test
    public void recycledRowShowsTheSaltOfItsProduct() throws Exception {
        Database_Helper helper = new Database_Helper(app);
        DatabaseProductList bare = helper.getproduct().queryForEq("id", "102").get(0);
        // Product 102's salt is emptied, so its row is the one that would hide the salt label.
        bare.setSalt("");
        helper.getproduct().update(bare);
        helper.close();
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        // rebound is called with positions 1 and 0, and on this screen txt_packaging holds the
        // salt. The label must be visible with product 101's salt even though product 102 has
        // none.
        TextView salt = rebound(activity.recyclerview_product, 1, 0).findViewById(R.id.txt_packaging);
        assertEquals(View.VISIBLE, salt.getVisibility());
        assertEquals("Amlorise 5 salt", salt.getText().toString());
    }

    @Test
    public void imageViewerPagesFromTheAskedPage() {
        ArrayList<ProductImageModel> images = new ArrayList<>();
        for (String path : new String[]{"a", "b", "c"}) {
            images.add(new ProductImageModel(path));
        }
        FullImageViewActivity activity = Robolectric.buildActivity(FullImageViewActivity.class,
                new Intent().putExtra("productImageModels", images).putExtra("position", 2)).setup().get();
        assertEquals(3, activity.view_pager.getAdapter().getCount());
        assertEquals(3, activity.tabLayout.getTabCount());
        // Position 2 opens the viewer on the third image.
        assertEquals(2, activity.view_pager.getCurrentItem());
        // Selecting a tab moves the pager, which shows the tabs and the pager are linked.
        activity.tabLayout.getTabAt(0).select();
        assertEquals(0, activity.view_pager.getCurrentItem());
    }
}
