/*
 * Keeps one static ORMLite Dao for BusinessDataModel, obtained lazily from the DataBaseHelper
 * singleton. A SQLException is printed rather than thrown, so callers get null and the cache stays
 * empty until a later call succeeds.
 */
package com.eltatro.lczydl.fads_app.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.eltatro.lczydl.fads_app.helper.DataBaseHelper;
import com.eltatro.lczydl.fads_app.model.BusinessDataModel;

import java.sql.SQLException;

public class BusinessDataModelDao {

    private static Dao<BusinessDataModel, String> businessDataModelDao;

    public static Dao getInstance(Context context) {
        try {
            if (businessDataModelDao == null) {
                DataBaseHelper dbHelper = DataBaseHelper.getInstance(context);
                businessDataModelDao = dbHelper.getDao(BusinessDataModel.class);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return businessDataModelDao;
    }
}
