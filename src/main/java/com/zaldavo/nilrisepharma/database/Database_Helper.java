/*
 * Opens the app's SQLite database through ORMLite, creates the product, group and division tables,
 * and hands out DAOs for them. The generic methods pick a DAO from the entity class, and the
 * getDivision, getGroup and getproduct methods cache their DAO in a field on first call. Raising
 * DB_VERSION makes onUpgrade drop and recreate all three tables, discarding every stored row.
 */
package com.zaldavo.nilrisepharma.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Collection;

public class Database_Helper extends OrmLiteSqliteOpenHelper {
    private static final String DB_NAME = "NilrisePharmaNew.db";
    private static final int DB_VERSION = 1;
    public Database_Helper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Finds the DAO from the object's runtime class and lets ORMLite insert or update by the
     * generated id. An id of 0 inserts, an existing id updates that row, and the returned status
     * tells which happened.
     */
    public <T> Dao.CreateOrUpdateStatus createOrUpdate(T obj) throws SQLException {
        Class<T> type = (Class<T>) obj.getClass();
        Dao<T, Integer> classDao = getDao(type);
        return classDao.createOrUpdate(obj);
    }

    /**
     * Returns null when no row has that generated id.
     */
    public <T> T getById(Class<T> type, Object id) throws SQLException {
        return this.<Dao<T, Object>, T>getDao(type).queryForId(id);
    }

    public <T> int deleteObjects(Class<T> type, Collection<T> objects) throws SQLException {
        return getDao(type).delete(objects);
    }

    public <T> int deleteById(Class<T> type, Object id) throws SQLException {
        return this.<Dao<T, Object>, T>getDao(type).deleteById(id);
    }

    /**
     * A delete builder with no where clause removes every row of the table.
     */
    public <T> void deleteAll(Class<T> type) throws SQLException {
        getDao(type).deleteBuilder().delete();
    }


    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // One try covers all three tables, so a failure on one skips the ones after it and is only
        // printed.
        try {
            TableUtils.createTable(connectionSource, DatabaseProductList.class);
            TableUtils.createTable(connectionSource, DatabaseGroupList.class);
            TableUtils.createTable(connectionSource, DatabseDivisionList.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors, so a table that is already missing does not stop the
            // upgrade.
            TableUtils.dropTable(connectionSource, DatabaseProductList.class, true);
            TableUtils.dropTable(connectionSource, DatabaseGroupList.class, true);
            TableUtils.dropTable(connectionSource, DatabseDivisionList.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        onCreate(database, connectionSource);
    }

    private Dao<DatabseDivisionList, Integer> divisionDao;

    /**
     * Fetched once and kept in divisionDao for later calls on this helper; getGroup and getproduct
     * work the same way.
     */
    public Dao<DatabseDivisionList, Integer> getDivision() throws SQLException {
        if (divisionDao == null) {
            divisionDao = getDao(DatabseDivisionList.class);
        }
        return divisionDao;
    }

    private Dao<DatabaseGroupList, Integer> groupDao;

    public Dao<DatabaseGroupList, Integer> getGroup() throws SQLException {
        if (groupDao == null) {
            groupDao = getDao(DatabaseGroupList.class);
        }
        return groupDao;
    }

    private Dao<DatabaseProductList, Integer> productDao;

    public Dao<DatabaseProductList, Integer> getproduct() throws SQLException {
        if (productDao == null) {
            productDao = getDao(DatabaseProductList.class);
        }
        return productDao;
    }


}
