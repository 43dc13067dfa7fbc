/*
 * Hands out one ORMLite Dao for AccountModel, made on first call from the DataBaseHelper singleton
 * and cached in a static field. On SQLException the trace is printed and null returned; the field
 * stays null, so later calls retry.
 */
package com.eltatro.lczydl.fads_app.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.eltatro.lczydl.fads_app.helper.DataBaseHelper;
import com.eltatro.lczydl.fads_app.model.AccountModel;

import java.sql.SQLException;

public class AccountModelDao {

    private static Dao<AccountModel, String> accountModelDao;

    public static Dao getInstance(Context context) {
        try {
            if (accountModelDao == null) {
                DataBaseHelper dbHelper = DataBaseHelper.getInstance(context);
                accountModelDao = dbHelper.getDao(AccountModel.class);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return accountModelDao;
    }
}
