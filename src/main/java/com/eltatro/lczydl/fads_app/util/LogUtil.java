/*
 * Wraps Android logging: each method writes a message under the fixed tag "LogUtil" at one log
 * level, or to standard output for out. One static flag gates every method.
 */
package com.eltatro.lczydl.fads_app.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";
    /**
     * Nothing in this class changes the flag, so every call logs.
     */
    private static boolean showLogEnabled = true;

    public static void out(String msg) {
        if (showLogEnabled) {
            System.out.println(msg);
        }
    }

    public static void d(String msg) {
        if (showLogEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (showLogEnabled) {
            Log.i(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (showLogEnabled) {
            Log.v(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (showLogEnabled) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (showLogEnabled) {
            Log.e(TAG, msg);
        }
    }

}
