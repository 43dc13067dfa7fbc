package com.eltatro.lczydl.fads_app.util;

import android.os.Environment;

public class ImageUtil {

    /**
     * True when external storage can hold the image cache: it is mounted, or its directory is
     * writable (as on hosts that report no card but do provide the directory).
     */
    public static boolean sdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || Environment.getExternalStorageDirectory().canWrite();
    }
}
