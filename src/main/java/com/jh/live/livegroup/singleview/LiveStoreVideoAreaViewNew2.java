/*
 * Hosts one player for live streams and keeps a shown or hidden state for a strip held elsewhere,
 * reported through OnClickVideoView. The constructor picks a start device; one message later it
 * plays that device and reports its live id through ILiveStorePlay so the list can mark it. Later
 * device changes arrive through setChangeUrl. Lifecycle calls map onto the player: resume plays,
 * stop pauses, and destroy cancels the pending hide and ends the stream.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.view.View;

import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.livegroup.impl.ILiveStorePlay;
import com.jh.live.livegroup.model.LiveStoreAllVideoModel;
import com.jh.live.livegroup.model.LiveStoreVideoModel.Datas;
import com.jh.live.livegroup.videoview.TencentVideoPlayerView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;

/**
 * The live area: plays the chosen device's stream. At start it plays the default online device
 * (else the first online one) and tells the list. A tap on the video shows or hides the tab strip;
 * a shown strip hides itself after 3 s unless removeCallback cancels that.
 */
public class LiveStoreVideoAreaViewNew2 extends ALiveStoreView {
    private static final int HIDE_DELAY = 3000;

    private final TencentVideoPlayerView player;
    private final OnClickVideoView onClickVideoView;
    /**
     * Starts true with no hide scheduled, so the first tap reports false.
     */
    private boolean shown = true;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            shown = false;
            onClickVideoView.onClickVideo(false);
        }
    };

    public interface OnClickVideoView {
        void onClickVideo(boolean show);
    }

    public LiveStoreVideoAreaViewNew2(Context context, int type, int hight, LiveStoreDetailModel model,
            ILivePlayerViewNewCallback callback, LiveStoreDirectBossView.IDirectBossViewCallBack directBoss,
            LiveStoreAllVideoModel material, final ILiveStorePlay play, OnClickVideoView onClickVideoView) {
        super(context);
        this.type = type;
        this.hight = hight;
        this.onClickVideoView = onClickVideoView;
        player = new TencentVideoPlayerView(context, callback);
        addView(player, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        player.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: shown is true, so a tap makes it false, cancels any pending hide and
                // reports false; the next tap makes it true, reports it and schedules the hide 3 s
                // later. Cancelling first keeps at most one hide pending.
                shown = !shown;
                removeCallback();
                LiveStoreVideoAreaViewNew2.this.onClickVideoView.onClickVideo(shown);
                if (shown) {
                    postDelayed(hide, HIDE_DELAY);
                }
            }
        });
        Datas start = null;
        // getDatas must not be null here.
        for (Datas device : material.getDatas()) {
            // Example: A online, B offline and default, C online and default gives A first, then C
            // replaces it; a later online default would not replace C. With no online device,
            // nothing plays.
            if (device.getLiveLine() == 1 && (start == null || device.isDefault() && !start.isDefault())) {
                start = device;
            }
        }
        final Datas first = start;
        if (first != null) {
            // Once the lists exist: play it and let the list and title follow.
            post(new Runnable() {
                @Override
                public void run() {
                    setChangeUrl(first);
                    play.setLiveVideoIndex(first.getLiveId());
                }
            });
        }
    }

    public void setChangeUrl(Datas device) {
        player.setUrl(device.getVideoUrl());
        player.play();
    }

    public void removeCallback() {
        removeCallbacks(hide);
    }

    public boolean onKeyGoBack() {
        return player.onKeyGoBack();
    }

    @Override
    public void onViewCreate() {
    }

    @Override
    public void onViewResume() {
        player.play();
    }

    @Override
    public void onViewStop() {
        player.pause();
    }

    @Override
    public void onViewDestory() {
        // Cancelled first, so a pending hide cannot report to the listener after the view is gone.
        removeCallback();
        player.endLive();
    }
}
