package com.jh.jhpicture;

import android.graphics.drawable.Drawable;

/**
 * Hears how an image load goes.
 */
public interface ImageLoadStateListener {
    void onLoadStarted(Object model);

    void onLoading(float progress);

    void onLoadSucceed(Drawable drawable);

    void onLoadFailed(Exception e);
}
