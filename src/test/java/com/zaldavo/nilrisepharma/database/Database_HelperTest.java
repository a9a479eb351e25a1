/*
 * Exercises Database_Helper's generic table helpers on real tables in a Robolectric database.
 * createOrUpdate is expected to report an insert and then an update of the same row, and getById
 * to read the row back. deleteObjects and deleteById should return the number of rows removed, and
 * deleteAll should empty only the table of the class it is given.
 */
package com.zaldavo.nilrisepharma.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class Database_HelperTest {
    @Test
    public void helperMethodsActOnTheTablesOnCreateMakes() throws Exception {
        Database_Helper helper = new Database_Helper(RuntimeEnvironment.getApplication());
        DatabaseGroupList group = new DatabaseGroupList("11", "0", "1", "Apollo", "", "101", "101");
        // The first save of id 11 inserts the row, and the second, after the rename, updates that
        // same row.
        assertTrue(helper.createOrUpdate(group).isCreated());
        group.setName("Apollo Clinic");
        assertTrue(helper.createOrUpdate(group).isUpdated());
        assertEquals("Apollo Clinic", helper.getById(DatabaseGroupList.class, group.getId()).getName());

        DatabaseGroupList other = new DatabaseGroupList("12", "0", "1", "Sterling", "", "102", "102");
        helper.createOrUpdate(other);
        assertEquals(1, helper.deleteObjects(DatabaseGroupList.class, Collections.singletonList(other)));
        assertNull(helper.getById(DatabaseGroupList.class, other.getId()));
        assertEquals(1, helper.deleteById(DatabaseGroupList.class, group.getId()));
        // Deleting the same id again removes nothing and returns 0 rather than throwing.
        assertEquals(0, helper.deleteById(DatabaseGroupList.class, group.getId()));

        DatabseDivisionList division = new DatabseDivisionList("1", "CARDIO", "");
        helper.createOrUpdate(division);
        // A product row is stored so that the counts below can show that deleteAll on divisions
        // leaves the product table alone.
        helper.createOrUpdate(new DatabaseProductList());
        helper.deleteAll(DatabseDivisionList.class);
        Dao<DatabaseProductList, Integer> products = helper.getproduct();
        assertEquals(0, helper.getDivision().queryForAll().size());
        assertEquals(1, products.queryForAll().size());
        helper.close();
    }
}
