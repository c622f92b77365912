package com.jh.live.livegroup.impl;

/**
 * What a play area tells the lists when it changes its item by itself.
 */
public interface ILiveStorePlay {
    void setLiveVideoIndex(String equipmentId);

    void setVideoIndex(int index);

    void setPicIndex(int index);
}
