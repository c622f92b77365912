/*
 * Lays a store's pictures out in one horizontal row and marks one of them as selected. A tap marks
 * the tapped picture and calls changePic on the ILiveStorePlayList. setPicIndex only marks, so
 * keeping the row in step from outside does not call changePic again.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jh.live.livegroup.adapter.LiveStorePicListAdapterNew;
import com.jh.live.livegroup.impl.ILiveStorePlayList;
import com.jh.live.livegroup.model.LiveStoreAllVideoModel.ImageListBean;

import java.util.List;

/**
 * The picture list: a horizontal row of the store's pictures; a chosen one is shown.
 */
public class LiveStoreVideoPicListView2 extends RecyclerView {
    /**
     * Kept as a field so that setPicIndex and the click listener act on the same adapter.
     */
    private final LiveStorePicListAdapterNew adapter;

    public LiveStoreVideoPicListView2(Context context, List<ImageListBean> pictures, final ILiveStorePlayList playList,
            int width, int height) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // width and height go to the adapter unchanged; this view does not use them itself.
        adapter = new LiveStorePicListAdapterNew(context, pictures, width, height);
        adapter.setOnItemClickListener(new LiveStorePicListAdapterNew.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                adapter.setSelectedPosition(position);
                playList.changePic(position);
            }
        });
        setAdapter(adapter);
    }

    public void setPicIndex(int index) {
        adapter.setSelectedPosition(index);
    }
}
