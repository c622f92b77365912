package com.jh.live.livegroup.videoview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;

/**
 * The app's player: plays a video address through the platform's VideoView, with a play button
 * while it does not play and a full-screen button that asks the screen to turn full screen.
 */
public class TencentVideoPlayerView extends FrameLayout {
    private final VideoView videoView;
    private final ImageView playButton;
    private final ILivePlayerViewNewCallback callback;
    private String url;
    private boolean fullScreen;

    public TencentVideoPlayerView(Context context, ILivePlayerViewNewCallback callback) {
        super(context);
        this.callback = callback;
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        playButton = addButton(android.R.drawable.ic_media_play, Gravity.CENTER);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        addButton(android.R.drawable.ic_menu_zoom, Gravity.BOTTOM | Gravity.END).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullScreen(!fullScreen);
            }
        });
    }

    private ImageView addButton(int icon, int gravity) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Plays the address from its start. */
    public void play() {
        if (url != null) {
            videoView.setVideoPath(url);
            videoView.start();
            playButton.setVisibility(GONE);
        }
    }

    public void pause() {
        videoView.pause();
        playButton.setVisibility(VISIBLE);
    }

    /** Stops playing and lets the player go. */
    public void endLive() {
        videoView.stopPlayback();
        playButton.setVisibility(VISIBLE);
    }

    /** Leaves full screen and returns true; false when not in full screen. */
    public boolean onKeyGoBack() {
        if (fullScreen) {
            setFullScreen(false);
            return true;
        }
        return false;
    }

    private void setFullScreen(boolean full) {
        fullScreen = full;
        callback.changeFullScreen(full);
    }
}
