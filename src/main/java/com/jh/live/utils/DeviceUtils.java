package com.jh.live.utils;

import android.content.Context;

/**
 * Sizes on the device's screen.
 */
public class DeviceUtils {

    public static int dp2px(Context context, int dp) {
        return DisplayUtils.dip2px(context, dp);
    }
}
