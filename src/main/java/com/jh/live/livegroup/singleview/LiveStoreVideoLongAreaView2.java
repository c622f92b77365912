/*
 * Builds one player for each video, gives it the video's address without starting it, and shows
 * the players as pages. A page change ends every player, the new page's one included, and reports
 * the position through ILiveStorePlay; changeVideo moves to a page and starts its player.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.view.View;

import com.jh.live.livegroup.adapter.AllVideoTopAdapter;
import com.jh.live.livegroup.impl.ILiveStorePlay;
import com.jh.live.livegroup.model.LiveStoreAllVideoModel.VideoListBean;
import com.jh.live.livegroup.videoview.TencentVideoPlayerView;
import com.jh.live.viewpager.ViewPager;
import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The video area: one player a video, one page each. Turning to another page ends the players and
 * tells the list; the chosen video plays.
 */
public class LiveStoreVideoLongAreaView2 extends ViewPager {
    private final ArrayList<TencentVideoPlayerView> videoViews = new ArrayList<>();

    public LiveStoreVideoLongAreaView2(Context context, List<VideoListBean> videos, final ILiveStorePlay play,
            ILivePlayerViewNewCallback callback) {
        super(context);
        for (VideoListBean video : videos) {
            TencentVideoPlayerView player = new TencentVideoPlayerView(context, callback);
            player.setUrl(video.getLibUrl());
            videoViews.add(player);
        }
        // The pager gets a copy of the list that holds the same player objects, so getVideoViews
        // still reaches the players on screen.
        setAdapter(new AllVideoTopAdapter(context, null, new ArrayList<View>(videoViews)));
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                stopPlayVideo();
                play.setVideoIndex(position);
            }
        });
    }

    public ArrayList<TencentVideoPlayerView> getVideoViews() {
        return videoViews;
    }

    public void changeVideo(int pos) {
        setCurrentItem(pos);
        // pos must lie between 0 and the number of videos minus one, or get throws.
        videoViews.get(pos).play();
    }

    public void pausePlayVideo() {
        // Pauses only the current page's player; the others are left as they are.
        videoViews.get(getCurrentItem()).pause();
    }

    public void stopPlayVideo() {
        for (TencentVideoPlayerView player : videoViews) {
            player.endLive();
        }
    }

    public boolean onKeyGoBack() {
        boolean left = false;
        for (TencentVideoPlayerView player : videoViews) {
            // |= does not short-circuit, so every player gets the back key; the result is true if
            // any of them handled it.
            left |= player.onKeyGoBack();
        }
        return left;
    }
}
