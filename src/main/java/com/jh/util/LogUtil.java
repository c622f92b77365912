package com.jh.util;

import android.util.Log;

public class LogUtil {

    public static void println(String message) {
        Log.d("LogUtil", message);
    }
}
