package com.jh.live.livegroup.impl;

import com.jh.live.livegroup.model.LiveStoreVideoModel;

/**
 * What a list asks of the play areas when an item is chosen in it.
 */
public interface ILiveStorePlayList {
    void changeLiveVideoUrl(LiveStoreVideoModel.Datas device);

    void changeVideo(int pos);

    void changePic(int pos);
}
