package com.zaldavo.nilrisepharma.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import i.d.a.a.f.b;
import i.d.a.b.f;
import i.d.a.h.c;

import java.sql.SQLException;
import java.util.Collection;

public class Database_Helper extends b {
    private static final String DB_NAME = "NilrisePharmaNew.db";
    /**
     * onUpgrade receives oldVersion and newVersion but never reads them, so every version change
     * takes the same path.
     */
    private static final int DB_VERSION = 1;
    public Database_Helper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The type comes from obj's runtime class, so a null obj throws NullPointerException before
     * any database work. A subclass instance uses the subclass type.
     */
    public <T> f.a createOrUpdate(T obj) throws SQLException {
        Class<T> type = (Class<T>) obj.getClass();
        f<T, Integer> classDao = getDao(type);
        return classDao.e(obj);
    }

    public <T> T getById(Class<T> type, Object id) throws SQLException {
        return getDao(type).f(id);
    }

    public <T> int deleteObjects(Class<T> type, Collection<T> objects) throws SQLException {
        return getDao(type).a(objects);
    }

    public <T> int deleteById(Class<T> type, Object id) throws SQLException {
        return getDao(type).c(id);
    }

    /**
     * Returns nothing, so the caller cannot tell how many rows were affected.
     */
    public <T> void deleteAll(Class<T> type) throws SQLException {
        getDao(type).p().f();
    }


    /**
     * All three calls share one try. An exception from one skips the calls after it, is printed,
     * and is not rethrown.
     */
    @Override
    public void onCreate(SQLiteDatabase database, c connectionSource) {
        try {
            i.d.a.i.f.a(connectionSource, DatabaseProductList.class);
            i.d.a.i.f.a(connectionSource, DatabaseGroupList.class);
            i.d.a.i.f.a(connectionSource, DatabseDivisionList.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions here are printed and swallowed, so onCreate always runs afterwards, even when
     * this block failed part way.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, c connectionSource, int oldVersion, int newVersion) {
        try {
            i.d.a.i.f.a(connectionSource, DatabaseProductList.class, true);
            i.d.a.i.f.a(connectionSource, DatabaseGroupList.class, true);
            i.d.a.i.f.a(connectionSource, DatabseDivisionList.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        onCreate(database, connectionSource);
    }

    /**
     * Each of the three accessors fills its field on the first call and returns that same instance
     * on later calls.
     */
    private f<DatabseDivisionList, Integer> databseDivisionLists;

    public f<DatabseDivisionList, Integer> getDivision() throws SQLException {
        if (databseDivisionLists == null) {
            databseDivisionLists = getDao(DatabseDivisionList.class);
        }
        return databseDivisionLists;
    }

    private f<DatabaseGroupList, Integer> databaseGroupLists;

    public f<DatabaseGroupList, Integer> getGroup() throws SQLException {
        if (databaseGroupLists == null) {
            databaseGroupLists = getDao(DatabaseGroupList.class);
        }
        return databaseGroupLists;
    }

    private f<DatabaseProductList, Integer> databaseProductLists;

    public f<DatabaseProductList, Integer> getproduct() throws SQLException {
        if (databaseProductLists == null) {
            databaseProductLists = getDao(DatabaseProductList.class);
        }
        return databaseProductLists;
    }


}
