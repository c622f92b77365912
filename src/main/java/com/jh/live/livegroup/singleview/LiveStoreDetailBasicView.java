package com.jh.live.livegroup.singleview;

import android.content.Context;

import com.jh.live.livegroup.impl.ALiveStoreView;

/**
 * A part of a store's detail bound to its play area.
 */
public abstract class LiveStoreDetailBasicView extends ALiveStoreView {

    public LiveStoreDetailBasicView(Context context) {
        super(context);
    }
}
