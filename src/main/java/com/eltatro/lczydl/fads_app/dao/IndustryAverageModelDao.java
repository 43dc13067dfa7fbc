/*
 * Caches the ORMLite Dao for IndustryAverageModel in a static field, fetching it from the
 * DataBaseHelper singleton on first use. If that fetch throws SQLException the trace is printed,
 * null is returned and nothing is cached, so a later call tries again.
 */
package com.eltatro.lczydl.fads_app.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.eltatro.lczydl.fads_app.helper.DataBaseHelper;
import com.eltatro.lczydl.fads_app.model.IndustryAverageModel;

import java.sql.SQLException;

public class IndustryAverageModelDao {

    private static Dao<IndustryAverageModel, String> industryAverageModelDao;

    public static Dao getInstance(Context context) {
        try {
            if (industryAverageModelDao == null) {
                DataBaseHelper dbHelper = DataBaseHelper.getInstance(context);
                industryAverageModelDao = dbHelper.getDao(IndustryAverageModel.class);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return industryAverageModelDao;
    }
}
