package com.jh.amapcomponent.supermap.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.jh.amapcomponent.supermap.mode.MapDataSourceBean;
import com.jh.amapcomponent.supermap.ui.adapter.BottomStorePagerAdapter;

/**
 * The map's bottom content for one store alone: that store's card.
 */
public class MapBottomComLayout extends FrameLayout {

    public MapBottomComLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void removeAllViewsFrameContent() {
        removeAllViews();
    }

    /** Shows the store's card, then calls onCallView(true) once the card is on screen. */
    public void setFrameContent(MapDataSourceBean model, LatLng latLng, final OnViewCallBack callBack) {
        addView(BottomStorePagerAdapter.card(getContext(), this, model, latLng));
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onCallView(true);
            }
        });
    }

    public interface OnViewCallBack {
        void onCallView(boolean show);
    }
}
