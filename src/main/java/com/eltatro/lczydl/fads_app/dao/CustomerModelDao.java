/*
 * Supplies a single cached ORMLite Dao for CustomerModel, created via DataBaseHelper the first
 * time it is asked for. A SQLException is only printed, so the caller receives null and the next
 * call retries.
 */
package com.eltatro.lczydl.fads_app.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.eltatro.lczydl.fads_app.helper.DataBaseHelper;
import com.eltatro.lczydl.fads_app.model.CustomerModel;

import java.sql.SQLException;

public class CustomerModelDao {

    private static Dao<CustomerModel, String> customerModelDao;

    public static Dao getInstance(Context context) {
        try {
            if (customerModelDao == null) {
                DataBaseHelper dbHelper = DataBaseHelper.getInstance(context);
                customerModelDao = dbHelper.getDao(CustomerModel.class);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return customerModelDao;
    }
}
