/*
 * Opens the app's local SQLite database through ORMLite and owns the table set for eight model
 * classes: onCreate creates each table if missing, onUpgrade drops them all and recreates them,
 * and clearDataBase empties them while keeping the schema. getInstance hands out one shared
 * helper, created on the first call with the context passed then, and counts each request. getDao
 * caches one DAO per model class so repeated lookups reuse it.
 */
package com.eltatro.lczydl.fads_app.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.eltatro.lczydl.fads_app.model.AccountModel;
import com.eltatro.lczydl.fads_app.model.ArapModel;
import com.eltatro.lczydl.fads_app.model.BusinessDataModel;
import com.eltatro.lczydl.fads_app.model.CompanyModel;
import com.eltatro.lczydl.fads_app.model.CustomerModel;
import com.eltatro.lczydl.fads_app.model.IndustryAverageModel;
import com.eltatro.lczydl.fads_app.model.ProductsModel;
import com.eltatro.lczydl.fads_app.model.ProjectModel;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DataBaseHelper extends OrmLiteSqliteOpenHelper {

    // name of the database file
    private static final String DATABASE_NAME = "wel_database.db";
    // any time you make changes to your database objects, you may have to
    // increase the database version
    private static final int DATABASE_VERSION = 1;

    /**
     * Shared instance; the context from the first getInstance call is the one kept.
     */
    private static DataBaseHelper dbHelper = null;

    /**
     * Counts each getInstance call, atomically so concurrent callers are not lost.
     */
    private static final AtomicInteger usageCounter = new AtomicInteger(0);

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so two threads cannot both see null and build separate helpers.
     */
    public synchronized static DataBaseHelper getInstance(Context context) {
        if (dbHelper == null) {
            dbHelper = new DataBaseHelper(context);
        }
        usageCounter.incrementAndGet();
        return dbHelper;
    }


    /**
     * DAO cache keyed by the class's simple name, not its full name.
     */
    private Map<String, Dao> daos = new HashMap<String, Dao>();

    /**
     * Deletes every row of each table in the same order as onCreate, leaving the tables in place.
     * If one clear throws SQLException, the tables after it are left as they are and the method
     * returns normally.
     */
    public void clearDataBase() {
        try {
            TableUtils.clearTable(getConnectionSource(), CompanyModel.class); //公司类
            TableUtils.clearTable(getConnectionSource(), IndustryAverageModel.class); //行业平均
            TableUtils.clearTable(getConnectionSource(), CustomerModel.class); //客户管理
            TableUtils.clearTable(getConnectionSource(), ProductsModel.class); //产品管理
            TableUtils.clearTable(getConnectionSource(), AccountModel.class); //对应科目
            TableUtils.clearTable(getConnectionSource(), BusinessDataModel.class); //业务数据
            TableUtils.clearTable(getConnectionSource(), ProjectModel.class); //项目数据
            TableUtils.clearTable(getConnectionSource(), ArapModel.class); //ArapModel数据

        } catch (SQLException e) {
            e.getMessage();
        }
    }

    /**
     * createTableIfNotExists makes a repeated call harmless, which onUpgrade relies on when it
     * calls this after dropping.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, CompanyModel.class); //公司类
            TableUtils.createTableIfNotExists(connectionSource, IndustryAverageModel.class); //行业平均
            TableUtils.createTableIfNotExists(connectionSource, CustomerModel.class); //客户管理
            TableUtils.createTableIfNotExists(connectionSource, ProductsModel.class); //产品管理
            TableUtils.createTableIfNotExists(connectionSource, AccountModel.class); //对应科目
            TableUtils.createTableIfNotExists(connectionSource, BusinessDataModel.class); //业务数据
            TableUtils.createTableIfNotExists(connectionSource, ProjectModel.class); //项目数据
            TableUtils.createTableIfNotExists(connectionSource, ArapModel.class); //ArapModel数据
        } catch (SQLException e) {
            e.getMessage();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database,
                          ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Dropping with ignoreErrors true tolerates tables that do not exist; onCreate then
        // rebuilds the current schema, so all stored rows are lost on any version change.
        try {
            TableUtils.dropTable(connectionSource, CompanyModel.class, true); //公司类
            TableUtils.dropTable(connectionSource, IndustryAverageModel.class, true); //行业平均
            TableUtils.dropTable(connectionSource, CustomerModel.class, true); //客户管理
            TableUtils.dropTable(connectionSource, ProductsModel.class, true); //产品管理
            TableUtils.dropTable(connectionSource, AccountModel.class, true); //对应科目
            TableUtils.dropTable(connectionSource, BusinessDataModel.class, true); //业务数据
            TableUtils.dropTable(connectionSource, ProjectModel.class, true); //项目数据
            TableUtils.dropTable(connectionSource, ArapModel.class, true); //ArapModel数据
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the cache first and asks ORMLite only on a miss, storing the result; synchronized so
     * the HashMap is not changed by two threads at once. Example: the first
     * getDao(CompanyModel.class) creates a DAO and stores it under "CompanyModel", and the second
     * call returns that same object.
     */
    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();

        if (daos.containsKey(className)) {
            dao = daos.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daos.put(className, dao);
        }
        return dao;
    }

    /**
     * Closes the underlying connection; the cached DAOs stay in the map.
     */
    @Override
    public void close() {
        super.close();

        for (String key : daos.keySet()) {
            Dao dao = daos.get(key);
        }
    }

}
