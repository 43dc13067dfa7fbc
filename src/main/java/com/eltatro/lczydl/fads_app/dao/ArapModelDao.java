/*
 * Returns a cached ORMLite Dao for ArapModel, built once through DataBaseHelper on the first call.
 * If getDao throws SQLException, the trace is printed, null is returned and the next call tries
 * again.
 */
package com.eltatro.lczydl.fads_app.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.eltatro.lczydl.fads_app.helper.DataBaseHelper;
import com.eltatro.lczydl.fads_app.model.ArapModel;

import java.sql.SQLException;

public class ArapModelDao {

    private static Dao<ArapModel, String> arapModelDao;

    public static Dao getInstance(Context context) {
        try {
            if (arapModelDao == null) {
                DataBaseHelper dbHelper = DataBaseHelper.getInstance(context);
                arapModelDao = dbHelper.getDao(ArapModel.class);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return arapModelDao;
    }
}
