package com.jh.log;

import android.util.Log;

/**
 * A component's error log, written through android.util.Log.
 */
public class Logger {
    private final String name;

    private Logger(String name) {
        this.name = name;
    }

    public static Logger getLogger(Class<?> owner, String component) {
        return new Logger(component + "/" + owner.getSimpleName());
    }

    /** Logs the message and throwable under the tag. There is no log server, so upload is not used. */
    public void error(String message, Throwable throwable, String tag, boolean upload) {
        Log.e(tag, name + ": " + message, throwable);
    }
}
