package com.jh.util;

import com.google.gson.Gson;

public class GsonUtil {

    /**
     * The JSON text of an object.
     */
    public static String format(Object object) {
        return new Gson().toJson(object);
    }
}
