/*
 * Shows the store's videos as a horizontal row. A tap marks the item and asks the play list to
 * change to that position, while setVideoIndex only marks an item.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jh.live.livegroup.adapter.LiveStoreListVideoListAdapter2;
import com.jh.live.livegroup.impl.ILiveStorePlayList;
import com.jh.live.livegroup.model.LiveStoreAllVideoModel.VideoListBean;

import java.util.List;

/**
 * The video list: a horizontal row of the store's video covers; a chosen one plays.
 */
public class LiveStoreVideoLongListView2 extends RecyclerView {
    private final LiveStoreListVideoListAdapter2 adapter;

    public LiveStoreVideoLongListView2(Context context, List<VideoListBean> videos, final ILiveStorePlayList playList,
            int width, int height) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new LiveStoreListVideoListAdapter2(context, videos, width, height);
        adapter.setOnItemClickListener(new LiveStoreListVideoListAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                adapter.setSelectedPosition(position);
                playList.changeVideo(position);
            }
        });
        setAdapter(adapter);
    }

    public void setVideoIndex(int index) {
        // Marks without calling playList, so the video area can report a page change here without
        // triggering changeVideo in return.
        adapter.setSelectedPosition(index);
    }
}
