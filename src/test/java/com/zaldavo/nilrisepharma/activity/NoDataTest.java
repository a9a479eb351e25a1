/*
 * Opens each list screen with nothing stored and checks that its no-data view is visible. The
 * network is switched off first, so no screen can fill itself from the server.
 */
package com.zaldavo.nilrisepharma.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.database.DatabaseProductList;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;

public class NoDataTest extends ServerTestBase {
    /**
     * Reads the visibility of the view with id relative_no_data, so every layout checked here must
     * contain that id or the call fails on a null view.
     */
    private static int noData(Class<? extends Activity> type, Intent intent) {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        return activity.findViewById(R.id.relative_no_data).getVisibility();
    }

    /** The arrange screen is given the stored products, and shows no data when none was picked. */
    @Test
    public void eachListShowsItsNoDataViewWithNoStoredRows() {
        // Clearing the active network info makes the device appear offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.VISIBLE, noData(ProductListActivity.class, new Intent()));
        assertEquals(View.VISIBLE, noData(CategoryActivity.class, new Intent()));
        // The division screen needs an id extra, and division 1 has no stored products.
        assertEquals(View.VISIBLE, noData(DivisionProductListActivity.class, new Intent().putExtra("id", "1")));
        assertEquals(View.VISIBLE, noData(GroupListActivity.class, new Intent()));
        assertEquals(View.VISIBLE, noData(ChoiceProductActivity.class, new Intent()));
        assertEquals(View.VISIBLE, noData(ArraangeProductActivity.class,
                new Intent().putExtra("model", new ArrayList<>(Collections.singletonList(new DatabaseProductList("101", "1", null, "Amlorise 5", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false)))).putExtra("product_id", "")));
    }
}
