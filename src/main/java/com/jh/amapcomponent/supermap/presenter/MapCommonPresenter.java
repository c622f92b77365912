package com.jh.amapcomponent.supermap.presenter;

/**
 * What the map screen hears from its bottom view.
 */
public class MapCommonPresenter {

    public interface IBottomViewState {
        /** 1 when the bottom content has slid in, 0 when it has been dismissed. */
        void onStateChange(int state);
    }
}
