package com.jh.live.livegroup.impl;

/**
 * Listener of a store's play area and lists, as handed to setVideoListLis.
 */
public interface ILiveStoreAllVideoList {
}
