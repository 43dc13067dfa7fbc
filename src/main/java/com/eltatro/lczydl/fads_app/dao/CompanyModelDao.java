/*
 * Lazily creates and caches the ORMLite Dao for CompanyModel through DataBaseHelper. When getDao
 * throws SQLException, the trace is printed and null comes back, leaving the static field unset
 * for a later retry.
 */
package com.eltatro.lczydl.fads_app.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.eltatro.lczydl.fads_app.helper.DataBaseHelper;
import com.eltatro.lczydl.fads_app.model.CompanyModel;

import java.sql.SQLException;

public class CompanyModelDao {

    private static Dao<CompanyModel, String> companyModelDao;

    public static Dao getInstance(Context context) {
        try {
            if (companyModelDao == null) {
                DataBaseHelper dbHelper = DataBaseHelper.getInstance(context);
                companyModelDao = dbHelper.getDao(CompanyModel.class);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return companyModelDao;
    }
}
