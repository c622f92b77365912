package com.jh.live.utils;

import android.content.Context;

/**
 * Sizes on the screen and image addresses for them.
 */
public class DisplayUtils {

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The address of the image's thumbnail of the given pixel size: the image's address with the
     * size as query parameters, so a server without thumbnails still serves the image itself.
     */
    public static String getImageThumbnail(String url, int width, int height) {
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }
}
