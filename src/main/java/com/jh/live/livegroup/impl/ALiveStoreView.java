package com.jh.live.livegroup.impl;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A part of a store's screen with the screen's life cycle. Its parent is a RelativeLayout.
 */
public abstract class ALiveStoreView extends RelativeLayout {
    protected int type;
    protected int hight;

    public ALiveStoreView(Context context) {
        super(context);
    }

    public abstract void onViewCreate();

    public abstract void onViewResume();

    public abstract void onViewStop();

    public abstract void onViewDestory();
}
