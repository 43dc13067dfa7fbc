/*
 * Lazily builds and keeps the ORMLite Dao for ProjectModel via the DataBaseHelper singleton. A
 * SQLException is printed instead of rethrown, so callers get null and the next call attempts
 * creation again.
 */
package com.eltatro.lczydl.fads_app.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.eltatro.lczydl.fads_app.helper.DataBaseHelper;
import com.eltatro.lczydl.fads_app.model.ProjectModel;

import java.sql.SQLException;

public class ProjectModelDao {

    private static Dao<ProjectModel, String> projectModelDao;

    public static Dao getInstance(Context context) {
        try {
            if (projectModelDao == null) {
                DataBaseHelper dbHelper = DataBaseHelper.getInstance(context);
                projectModelDao = dbHelper.getDao(ProjectModel.class);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return projectModelDao;
    }
}
