package com.jh.live.livegroup.singleview;

/**
 * A store's direct line to its owner; only its callback is handed on here.
 */
public class LiveStoreDirectBossView {

    public interface IDirectBossViewCallBack {
    }
}
