package com.jh.util;

import android.util.Log;

/**
 * The app's debug log.
 */
public class LogUtil {

    public static void println(String message) {
        Log.d("LogUtil", message);
    }
}
