package com.eltatro.lczydl.fads_app.util;

import android.content.Context;

/**
 * Writes the session id into the same "SettingInfo"/"sessionId" preference that
 * SharePreferencesDao reads and clears.
 */
public class SharedUtil {

    public static void saveSessionId(Context context, String sessionId) {
        context.getSharedPreferences("SettingInfo", Context.MODE_PRIVATE).edit()
                .putString("sessionId", sessionId).commit();
    }
}
