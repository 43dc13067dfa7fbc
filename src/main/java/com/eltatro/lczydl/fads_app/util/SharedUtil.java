package com.eltatro.lczydl.fads_app.util;

import android.content.Context;

import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;

/**
 * Stores the session id where SharePreferencesDao reads and clears it.
 */
public class SharedUtil {

    public static void saveSessionId(Context context, String sessionId) {
        SharePreferencesDao.getInstance().setSessionId(sessionId);
    }
}
