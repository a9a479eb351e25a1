/*
 * Exercises the group screens over a local database seeded with three products. It covers listing,
 * editing, deleting and presenting stored groups, and building a group by picking products on one
 * screen and reordering them on another, with each screen's result handed back to the creator. It
 * also checks unique ids, validation, and upload and download through the test server. A group
 * keeps two product lists, the picked ids and their display sequence, and the tests check that the
 * two stay distinct. Helpers open and close their own Database_Helper, so each read sees what the
 * activities have committed.
 */
package com.zaldavo.nilrisepharma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.chip.ChipGroup;
import com.j256.ormlite.dao.Dao;
import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.database.DatabaseGroupList;
import com.zaldavo.nilrisepharma.database.DatabaseProductList;
import com.zaldavo.nilrisepharma.database.Database_Helper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupTest extends ServerTestBase {

    /**
     * Runs before every test. Signing in gives the upload and download calls a user. Products 101
     * and 102 share division 1, and 103 is in division 2.
     */
    @Before
    public void storeProducts() throws Exception {
        signIn();
        storeProduct("101", "Amlorise 5", "1", "m101", "s101a", "s101b");
        storeProduct("102", "Atorise 10", "1", "m102", "s102a");
        storeProduct("103", "Calrise D3", "2", "m103", "s103a");
    }

    /**
     * Inserts a group row directly, bypassing the create screen. The description is the name plus
     * " notes". Ids and sequence are comma-separated product ids, and the sequence gives the
     * display order.
     */
    private void storeGroup(String groupId, String name, String ids, String sequence) throws Exception {
        Database_Helper helper = new Database_Helper(app);
        helper.getGroup().create(new DatabaseGroupList(groupId, "0", "1", name, name + " notes", ids, sequence));
        helper.close();
    }

    private List<DatabaseGroupList> groups() throws Exception {
        Database_Helper helper = new Database_Helper(app);
        List<DatabaseGroupList> groups = helper.getGroup().queryForAll();
        helper.close();
        return groups;
    }

    /**
     * Presses a button on the newest AlertDialog, then idles the main looper so the click
     * handler's posted work has run before the caller asserts.
     */
    private static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects chip labels in child order, which is the order the create screen added them, so
     * callers can compare it with the expected product order.
     */
    private static List<String> chips(ChipGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((com.google.android.material.chip.Chip) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void groupListShowsRowsAndEditsDeletesAndPresents() throws Exception {
        storeGroup("11", "apollo", "101,103", "103,101");
        storeGroup("12", "Sterling", "101,102", "102,101");
        GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        // Rows appear in insertion order, group 11 at position 0 and group 12 at position 1, as
        // the edit and delete checks below rely on.
        assertEquals(2, activity.recyclerview_group.getAdapter().getItemCount());
        assertTrue(((ImageView) row(activity.recyclerview_group, 0).findViewById(R.id.img_group)).getDrawable() instanceof textdrawable.TextDrawable);

        activity.fab_add.performClick();
        assertEquals(CreateGroupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Editing passes the row's group id and isEdit true. CreateGroupActivity reads both to
        // load the group, as editUpdatesTheStoredGroup shows.
        row(activity.recyclerview_group, 1).findViewById(R.id.relative_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("12", edit.getStringExtra("group_id"));
        assertTrue(edit.getBooleanExtra("isEdit", false));

        row(activity.recyclerview_group, 1).findViewById(R.id.relative_present).performClick();
        // Presenting group 12 follows its sequence 102,101 rather than its id order. It shows only
        // the s images of each product: s102a, then s101a and s101b.
        assertEquals(Arrays.asList("s102a", "s101a", "s101b", "page 0"), shownImages(activity));

        // Deleting waits for a confirmation. After the positive answer, both the row and the
        // stored group are gone, leaving group 12.
        row(activity.recyclerview_group, 0).findViewById(R.id.relative_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, activity.recyclerview_group.getAdapter().getItemCount());
        assertEquals("Sterling", groups().get(0).getName());

        row(activity.recyclerview_group, 0).findViewById(R.id.relative_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Removing the last group empties the adapter and turns on the no-data view.
        assertEquals(0, activity.recyclerview_group.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.relative_no_data.getVisibility());
    }

    @Test
    public void recycledRowsShowTheDescriptionAndPackagingOfTheirItem() throws Exception {
        Database_Helper helper = new Database_Helper(app);
        // Group 13 is created first, with an empty description, so it binds at position 0 ahead of
        // group 11 at position 1.
        helper.getGroup().create(new DatabaseGroupList("13", "0", "1", "Care", "", "101", "101"));
        DatabaseProductList packed = helper.getproduct().queryForEq("id", "101").get(0);
        // Only product 101 is given a packaging value, which the arrange screen's label must show.
        packed.setPackaging("10x10 tablets");
        helper.getproduct().update(packed);
        ArrayList<DatabaseProductList> products = new ArrayList<>(helper.getproduct().queryForAll());
        helper.close();
        storeGroup("11", "Apollo", "101,103", "103,101");
        GroupListActivity list = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        // The row comes from rebound with positions 0 and 1. Group 11 at position 1 has a
        // description, so the label must be visible even though group 13's description is empty.
        View group = rebound(list.recyclerview_group, 0, 1);
        assertEquals(View.VISIBLE, group.findViewById(R.id.txt_group_description).getVisibility());

        // The arrange screen gets the full product list plus the picked ids. Its rows follow the
        // id string, so position 0 is 101, the product with packaging, and position 1 is 102.
        ArraangeProductActivity arranger = Robolectric.buildActivity(ArraangeProductActivity.class, new Intent()
                .putExtra("product_id", "101,102").putExtra("model", products)).setup().get();
        TextView packaging = rebound(arranger.recyclerview_product, 1, 0).findViewById(R.id.txt_packaging);
        assertEquals(View.VISIBLE, packaging.getVisibility());
        // The label joins the fixed prefix "Packaging :-" to the stored value.
        assertEquals("Packaging :-10x10 tablets", packaging.getText().toString());
    }

    @Test
    public void arrangeScreenOpenedWithoutProductsReturnsNothing() {
        // With no extras at all, the screen still sets up, and its download button neither
        // finishes it nor sets a result.
        ArraangeProductActivity arranger = Robolectric.buildActivity(ArraangeProductActivity.class).setup().get();
        arranger.img_download.performClick();
        assertFalse(arranger.isFinishing());
        assertNull(shadowOf(arranger).getResultIntent());
    }

    @Test
    public void newGroupPicksArrangesAndSavesProducts() throws Exception {
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        create.txt_select_product.performClick();
        // The same Intent is later passed to receiveResult so that the returned result matches
        // this request.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;

        ChoiceProductActivity choice = Robolectric.buildActivity(ChoiceProductActivity.class, pick).setup().get();
        // Product 101 is picked from the first row before any search.
        row(choice.recyclerview_product, 0).performClick();
        // The search ignores case: "calr" leaves only product 103. The earlier pick of 101
        // survives the filter, as the returned ids show.
        choice.edt_search.setText("calr");
        assertEquals(1, choice.recyclerview_product.getAdapter().getItemCount());
        row(choice.recyclerview_product, 0).performClick();
        // Leaving with back asks for confirmation. The positive answer finishes the screen with
        // the picked ids as its result.
        choice.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(choice.isFinishing());
        Intent picked = shadowOf(choice).getResultIntent();
        assertEquals("101,103", picked.getStringExtra("product_id"));
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, picked);
        // The create screen turns the returned ids into chips labelled with product names.
        assertEquals(Arrays.asList("Amlorise 5", "Calrise D3"), chips(create.chip_product));

        create.txt_re_arrange_product.performClick();
        Intent arrange = shadowOf(create).getNextStartedActivityForResult().intent;
        ArraangeProductActivity arranger = Robolectric.buildActivity(ArraangeProductActivity.class, arrange).setup().get();
        ((itemtouchhelper.ItemTouchHelperAdapter) arranger.recyclerview_product.getAdapter()).onItemMove(0, 1);
        // On this screen the download icon returns the current order as the result.
        arranger.img_download.performClick();
        Intent arranged = shadowOf(arranger).getResultIntent();
        assertEquals("103,101", arranged.getStringExtra("product_id"));
        shadowOf(create).receiveResult(arrange, Activity.RESULT_OK, arranged);
        assertEquals(Arrays.asList("Calrise D3", "Amlorise 5"), chips(create.chip_rearrange_product));

        create.edt_group_name.setText("Dr. Mehta");
        create.btn_save.performClick();
        waitFor(create::isFinishing);
        DatabaseGroupList saved = groups().get(0);
        assertEquals("Dr. Mehta", saved.getName());
        // Picked ids and display sequence are stored separately. getProducy_id keeps the pick
        // order and getProduct_id_sequence keeps the arranged one.
        assertEquals("101,103", saved.getProducy_id());
        assertEquals("103,101", saved.getProduct_id_sequence());
    }

    @Test
    public void newGroupGetsAGroupIdNoStoredGroupHas() throws Exception {
        Database_Helper helper = new Database_Helper(app);
        Dao<DatabaseGroupList, Integer> dao = helper.getGroup();
        // callBatchTasks runs all the inserts as one batch, which keeps ten thousand rows quick to
        // store.
        dao.callBatchTasks(() -> {
            for (int id = 0; id < 10000; id++) {
                // This takes every id from 0 to 9999 except the ten with remainder 7: 7, 1007, and
                // so on up to 9007.
                if (id % 1000 != 7) {
                    dao.create(new DatabaseGroupList(String.valueOf(id), "0", "1", "Dr. " + id, "", "101", "101"));
                }
            }
            return null;
        });
        helper.close();
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        create.txt_select_product.performClick();
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        // The result is fed in directly, skipping the choice screen. A single product is enough to
        // pass validation.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("product_id", "102").putExtra("name", "Atorise 10"));
        create.edt_group_name.setText("Dr. Iyer");
        create.btn_save.performClick();
        waitFor(create::isFinishing);
        helper = new Database_Helper(app);
        List<DatabaseGroupList> saved = helper.getGroup().queryForEq("name", "Dr. Iyer");
        assertEquals(1, saved.size());
        // The new id belongs to exactly one row, so it clashes with no stored group.
        assertEquals(1, helper.getGroup().queryForEq("group_id", saved.get(0).getGroup_id()).size());
        // Any free id below 10000 passes this check (for example, 3007 % 1000 is 7), and every
        // taken id below 10000 fails it.
        assertEquals("7", String.valueOf(Integer.parseInt(saved.get(0).getGroup_id()) % 1000));
        helper.close();
    }

    @Test
    public void editUpdatesTheStoredGroup() throws Exception {
        storeGroup("11", "Apollo", "101,103", "103,101");
        // Edit mode is entered through the isEdit and group_id extras.
        CreateGroupActivity edit = Robolectric.buildActivity(CreateGroupActivity.class, new Intent()
                .putExtra("isEdit", true).putExtra("group_id", "11").putExtra("name", "Apollo")).setup().get();
        assertEquals("Apollo", edit.edt_group_name.getText().toString());
        // The rearranged chips follow the stored sequence 103,101, so product 103's name comes
        // first.
        assertEquals(Arrays.asList("Calrise D3", "Amlorise 5"), chips(edit.chip_rearrange_product));
        edit.edt_group_name.setText("Apollo Clinic");
        edit.btn_save.performClick();
        waitFor(edit::isFinishing);
        List<DatabaseGroupList> groups = groups();
        // There is still one row, so saving in edit mode updated group 11 rather than inserting a
        // copy.
        assertEquals(1, groups.size());
        assertEquals("Apollo Clinic", groups.get(0).getName());
        // After the save, is_update reads "1".
        assertEquals("1", groups.get(0).getIs_update());
    }

    @Test
    public void saveNeedsANameAndProducts() throws Exception {
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        create.btn_save.performClick();
        // The name is checked first, so with both name and products missing only the name message
        // shows.
        assertEquals("Enter Group Name", snackbar(create));
        create.edt_group_name.setText("Dr. Rao");
        create.btn_save.performClick();
        // With a name but no chips, the product message shows and nothing reaches the database.
        assertEquals("Select Product", snackbar(create));
        assertEquals(0, groups().size());
    }

    @Test
    public void uploadThenDownloadBringsBackTheArrangedGroups() throws Exception {
        storeGroup("11", "Apollo", "101,103", "103,101");
        storeGroup("12", "Sterling", "102", "102");
        GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        activity.relative_upload.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Waiting for both the message and the hidden progress dialog ensures the upload has ended
        // before the local rows are wiped.
        waitFor(() -> "Dr. List Successfully Upload/Download".equals(snackbar(activity)) && !activity.progressDialog.isShowing());

        // Clearing the local table ensures the rows checked below come from the download.
        new Database_Helper(app).deleteAll(DatabaseGroupList.class);
        activity.relative_download.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Waiting on the adapter count as well as the dialog ensures the list shows the downloaded
        // rows.
        waitFor(() -> activity.recyclerview_group.getAdapter().getItemCount() == 2 && !activity.progressDialog.isShowing());
        List<DatabaseGroupList> groups = groups();
        assertEquals(2, groups.size());
        assertEquals("Apollo", groups.get(0).getName());
        assertEquals("103,101", groups.get(0).getProduct_id_sequence());
        // The group id and sequence survive the round trip through the server unchanged.
        assertEquals("11", groups.get(0).getGroup_id());
    }

    @Test
    public void uploadTheServerRefusesShowsItsMessage() throws Exception {
        storeGroup("11", "Apollo", "101,103", "103,101");
        // Replaces the user id stored at sign-in with "99", which the test server answers with
        // "Unknown user".
        com.zaldavo.nilrisepharma.util.ToastUtil.savePreference(app, "USER_ID", "99");
        GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        activity.relative_upload.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "Unknown user".equals(snackbar(activity)));
        // A refused upload leaves the local group in place and opens no other screen.
        assertEquals(1, groups().size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
