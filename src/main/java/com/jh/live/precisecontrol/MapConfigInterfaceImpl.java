package com.jh.live.precisecontrol;

import android.content.Context;
import android.view.View;

import com.jh.live.livegroup.activity.LiveStoreActivity;
import com.jh.precisecontrolinterface.event.MapConfigStoreImageIcon;
import com.jh.precisecontrolinterface.interfaces.IMapConfigInterface;
import com.jh.precisecontrolinterface.model.MapConfigParam;

/**
 * The app's map configuration: a store's icon is the drawable ic_map_type_TYPE of its data type
 * (none for a type without one), and its click opens the store's screen for its id and status.
 */
public class MapConfigInterfaceImpl implements IMapConfigInterface {

    @Override
    public void getMapStoreImage(Context context, final MapConfigParam param, MapConfigStoreImageIcon icon) {
        int resId = context.getResources().getIdentifier("ic_map_type_" + param.mapDataType, "drawable",
                context.getPackageName());
        icon.setStoreDetailView(resId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveStoreActivity.startActivity(v.getContext(), param.storeId, param.storeStatus);
            }
        }, true);
    }
}
