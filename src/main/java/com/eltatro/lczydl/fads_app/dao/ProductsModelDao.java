/*
 * Returns one shared ORMLite Dao for ProductsModel, built on the first call through DataBaseHelper
 * and reused afterwards. On SQLException the trace is printed and null returned, and the field
 * stays null for a later retry.
 */
package com.eltatro.lczydl.fads_app.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.eltatro.lczydl.fads_app.helper.DataBaseHelper;
import com.eltatro.lczydl.fads_app.model.ProductsModel;

import java.sql.SQLException;

public class ProductsModelDao {

    private static Dao<ProductsModel, String> productsModelDao;

    public static Dao getInstance(Context context) {
        try {
            if (productsModelDao == null) {
                DataBaseHelper dbHelper = DataBaseHelper.getInstance(context);
                productsModelDao = dbHelper.getDao(ProductsModel.class);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return productsModelDao;
    }
}
