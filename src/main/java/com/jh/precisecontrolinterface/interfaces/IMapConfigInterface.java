package com.jh.precisecontrolinterface.interfaces;

import android.content.Context;

import com.jh.precisecontrolinterface.event.MapConfigStoreImageIcon;
import com.jh.precisecontrolinterface.model.MapConfigParam;

/**
 * The precise-control component's map configuration, served by ImplerControl as
 * ("PreciseControl", "IMapConfigInterface").
 */
public interface IMapConfigInterface {
    /** Picks the icon of the store that param describes and hands it to icon. */
    void getMapStoreImage(Context context, MapConfigParam param, MapConfigStoreImageIcon icon);
}
