/*
 * Single store for a few settings and session strings held in the private SharedPreferences file
 * named by SETTING_INFOS, built on first use. Each value has a getter that falls back to a default
 * when unset and a setter that commits at once; the strings also have a clear method that writes
 * an empty string. One editor made in the constructor serves every write.
 */
package com.eltatro.lczydl.fads_app.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltatro.lczydl.fads_app.FADSApplication;

public class SharePreferencesDao {

    private final String SETTING_INFOS = "SettingInfo";
    private static final String SP_KEY_IS_GUIDED = "IS_GUIDE";
    private static final String SESSIONID = "sessionId";
    private static final String SP_KEY_UID = "UID";
    private static final String SP_KEY_TOKEN = "TOKEN";
    /**
     * Shared by all setters; each put is committed straight away, so no edit is left pending
     * between calls.
     */
    private SharedPreferences.Editor editor = null;
    private static SharePreferencesDao instance = null;
    private static final String SP_KEY_PAYTOKEN = "PAYTOKEN";//交费参数

    private static final String SP_KEY_CUST_TYPE = "CUST_TYPE";

    private SharedPreferences sp = null;

    private SharePreferencesDao(Context context) {
        sp = context.getSharedPreferences(SETTING_INFOS, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building an instance.
     */
    public static SharePreferencesDao getInstance() {
        if (instance == null) {
            synchronized (SharePreferencesDao.class) {
                if (instance == null) {
                    // FADSApplication must already have its context ready before the first call.
                    instance = new SharePreferencesDao(FADSApplication.getContext());
                }
            }
        }
        return instance;
    }

    public boolean isGuided() {
        // false until setIsGuided(true) has been committed.
        return sp.getBoolean(SP_KEY_IS_GUIDED, false);
    }

    public void setIsGuided(boolean isGuided) {
        // commit writes synchronously; its success flag is discarded here and in every setter.
        editor.putBoolean(SP_KEY_IS_GUIDED, isGuided).commit();
    }

    public String getUID() {
        // Empty string when no UID is stored.
        return sp.getString(SP_KEY_UID, "");
    }

    public void setUID(String uid) {
        editor.putString(SP_KEY_UID, uid).commit();
    }

    public void clearUID() {
        // Writes an empty string instead of removing the key, so getUID afterwards returns the
        // same value as when nothing was ever set; the other clear methods behave the same way.
        editor.putString(SP_KEY_UID, "").commit();
    }

    public String getToken() {
        return sp.getString(SP_KEY_TOKEN, "");
    }

    public void setToken(String token) {
        editor.putString(SP_KEY_TOKEN, token).commit();
    }

    public void clearToken() {
        editor.putString(SP_KEY_TOKEN, "").commit();
    }

    public String getPayToken() {
        return sp.getString(SP_KEY_PAYTOKEN, "");
    }

    public void setPayToken(String paytoken) {
        editor.putString(SP_KEY_PAYTOKEN, paytoken).commit();
    }

    public void clearPayToken() {
        editor.putString(SP_KEY_PAYTOKEN, "").commit();
    }

    public String getCustType() {
        return sp.getString(SP_KEY_CUST_TYPE, "");
    }

    public void setCustType(String custType) {
        editor.putString(SP_KEY_CUST_TYPE, custType).commit();
    }

    public void clearCustType() {
        editor.putString(SP_KEY_CUST_TYPE, "").commit();
    }


    public String getSessionId() {
        return sp.getString(SESSIONID, "");
    }

    public void setSessionId(String sessionId) {
        editor.putString(SESSIONID, sessionId).commit();
    }

    public void clearSessionId() {
        editor.putString(SESSIONID, "").commit();
    }
}
