package com.jh.precisecontrolinterface.event;

import android.view.View;

/**
 * Receives the map store icon that IMapConfigInterface picked: the image (0 for none) and its click.
 */
public interface MapConfigStoreImageIcon {
    void setStoreDetailView(int resId, View.OnClickListener onClickListener, boolean isShow);
}
