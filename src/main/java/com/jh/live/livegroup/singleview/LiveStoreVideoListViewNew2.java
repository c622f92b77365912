/*
 * Lists a store's devices in a horizontal row and links the row to the live area both ways. A tap
 * marks the item and passes the device to changeLiveVideoUrl, while setLiveVideoIndex lets the
 * area mark an item by id without any call back.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jh.live.livegroup.adapter.LiveStoreListVideoAdapterNew2;
import com.jh.live.livegroup.impl.ILiveStorePlayList;
import com.jh.live.livegroup.model.LiveStoreAllVideoModel;
import com.jh.live.livegroup.model.LiveStoreVideoModel.Datas;
import com.jh.live.models.LiveStoreDetailModel;

import java.util.List;

/**
 * The device list: a horizontal row of the store's devices; a chosen one plays in the live area.
 */
public class LiveStoreVideoListViewNew2 extends RecyclerView {
    /**
     * The material's own list, not a copy, so positions here match the adapter's.
     */
    private final List<Datas> devices;
    private final LiveStoreListVideoAdapterNew2 adapter;

    public LiveStoreVideoListViewNew2(Context context, LiveStoreDetailModel model, LiveStoreAllVideoModel material,
            final ILiveStorePlayList playList, int width, int height) {
        super(context);
        devices = material.getDatas();
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new LiveStoreListVideoAdapterNew2(context, devices, null, width, height);
        adapter.setOnItemClickListener(new LiveStoreListVideoAdapterNew2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.setSelectedPosition(position);
                playList.changeLiveVideoUrl(devices.get(position));
            }
        });
        setAdapter(adapter);
    }

    /** Selects the device whose live id or camera id is equipmentId. */
    public void setLiveVideoIndex(String equipmentId) {
        for (int i = 0; i < devices.size(); i++) {
            // equipmentId must not be null; devices whose ids are null just do not match. If
            // several devices match, setSelectedPosition is called for each of them in list order.
            if (equipmentId.equalsIgnoreCase(devices.get(i).getLiveId()) || equipmentId.equalsIgnoreCase(devices.get(i).getIpcId())) {
                adapter.setSelectedPosition(i);
            }
        }
    }
}
