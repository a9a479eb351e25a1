/*
 * Runs ProductListActivity against the HTTP server that ServerTestBase starts and checks what a
 * product sync leaves behind: product and division rows, image files on disk and rows in the list
 * adapter. Each test signs in through preferences, then grants or withholds WRITE_EXTERNAL_STORAGE
 * and opens the activity. It then polls with waitFor, because the sync ends off the test thread
 * and only the looper and the database show when it is done. assertSynced holds the end state that
 * the sync tests share.
 */
package com.zaldavo.nilrisepharma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zaldavo.nilrisepharma.database.DatabaseProductList;
import com.zaldavo.nilrisepharma.database.DatabseDivisionList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

public class ProductSyncTest extends ServerTestBase {
    /**
     * setup() takes the activity through create, start and resume, so any work started on opening
     * has already begun when this returns.
     */
    private ProductListActivity open(Intent intent) {
        return Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
    }

    /**
     * The sync counts as settled once two division rows exist and downloadingDivisions is back to
     * 0. Products are not checked here, so callers follow with assertSynced.
     */
    private void waitForSync(ProductListActivity activity) {
        waitFor(() -> count(activity, true) == 2 && activity.downloadingDivisions == 0);
    }

    /**
     * The flag picks the division DAO over the product DAO. The DAO's checked exceptions are
     * wrapped as RuntimeException so that this can be called inside the BooleanSupplier lambdas
     * given to waitFor.
     */
    private static int count(ProductListActivity activity, boolean divisions) {
        try {
            return (divisions ? activity.getDatabaseHelper().getDivision() : activity.getDatabaseHelper().getproduct()).queryForAll().size();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Product 101 is checked field by field. Its main image and second sub image must be paths to
     * files that exist, so a stored URL or an unfinished download fails here.
     */
    private static void assertSynced(ProductListActivity activity) throws Exception {
        assertEquals(3, count(activity, false));
        DatabaseProductList product = activity.getDatabaseHelper().getproduct().queryForEq("id", "101").get(0);
        assertEquals("Amlorise 5", product.getProductName());
        assertEquals("CARDIO", product.getDivisionName());
        assertEquals("In Stock", product.getStockstatus());
        assertEquals("10x10 tablets", product.getPackaging());
        assertTrue(new File(product.getMainImage()).isFile());
        assertTrue(new File(product.getSubImg2()).isFile());
        // Image slots with nothing to download are expected to hold the empty string the server
        // sends for them, not null and not a path.
        assertEquals("", product.getSubImg3());
        // Every division icon must also be on disk. The division name is the failure message, so a
        // failed run names the division.
        for (DatabseDivisionList division : activity.getDatabaseHelper().getDivision().queryForAll()) {
            assertTrue(division.getName(), new File(division.getDivisionIcon()).isFile());
        }
        // The adapter must show the same three products, which ties the visible list to the table.
        assertEquals(3, activity.recyclerview_product.getAdapter().getItemCount());
    }

    @Test
    public void emptyTableSyncsProductsImagesAndDivisions_andSyncsAgainFromDownloadIcon() throws Exception {
        signIn();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProductListActivity activity = open(new Intent());
        waitForSync(activity);
        assertSynced(activity);

        // The stored name is changed first so that the second wait can tell when the new sync has
        // rewritten the row. The division count and downloadingDivisions already hold their end
        // values, so waiting on them alone would pass before any new download.
        DatabaseProductList stale = activity.getDatabaseHelper().getproduct().queryForEq("id", "101").get(0);
        stale.setProductName("Stale");
        activity.getDatabaseHelper().getproduct().update(stale);
        // Clicking the download icon is the second sync path under test.
        activity.img_download.performClick();
        waitFor(() -> {
            try {
                // Exactly one row named Amlorise 5 means the stale row was overwritten, not kept
                // beside a new copy.
                return count(activity, true) == 2 && activity.downloadingDivisions == 0
                        && activity.getDatabaseHelper().getproduct().queryForEq("product_name", "Amlorise 5").size() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertSynced(activity);
    }

    @Test
    public void syncExtraOnEmptyTableFetchesOnce() throws Exception {
        signIn();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The sync extra is set on an empty table. Three products, not six, shows that the list
        // was stored once.
        ProductListActivity activity = open(new Intent().putExtra("sync", true));
        waitForSync(activity);
        List<DatabaseProductList> products = activity.getDatabaseHelper().getproduct().queryForAll();
        assertEquals(3, products.size());
        assertSynced(activity);
    }

    @Test
    public void refusedPermissionDownloadsNothingAndKeepsStoredProducts() throws Exception {
        signIn();
        // One product is stored beforehand and WRITE_EXTERNAL_STORAGE is not granted, so the
        // activity is expected to ask for the permission.
        storeProduct("101", "Amlorise 5", "1", "m101");
        ProductListActivity activity = open(new Intent().putExtra("sync", true));
        // The permission request may only come after the looper runs, so the test waits for it
        // instead of reading it at once.
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        // Robolectric does not answer the request by itself. The refusal is delivered by calling
        // onRequestPermissionsResult with the request code the activity used.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("No permission", ShadowToast.getTextOfLatestToast());
        // The progress dialog must close even though nothing was downloaded.
        waitFor(() -> !activity.progressDialog.isShowing());
        // The stored product stays and the list still shows it, while no division rows are
        // written.
        assertEquals(1, count(activity, false));
        assertEquals(1, activity.recyclerview_product.getAdapter().getItemCount());
        assertEquals(0, count(activity, true));
    }
}
