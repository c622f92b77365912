package com.jh.liveinterface.interfaces;

/**
 * What a player asks of the screen that holds it.
 */
public interface ILivePlayerViewNewCallback {
    void onClickShare();

    /** Turns the screen to full screen (true) or back. */
    void changeFullScreen(boolean full);

    void setPraiseNum(boolean praise);
}
