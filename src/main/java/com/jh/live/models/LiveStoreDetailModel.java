package com.jh.live.models;

/**
 * The store a store's screen shows: its id and its status.
 */
public class LiveStoreDetailModel {
    private final String storeId;
    private final int mStatus;

    public LiveStoreDetailModel(String storeId, int status) {
        this.storeId = storeId;
        this.mStatus = status;
    }

    public String getStoreId() {
        return storeId;
    }

    public int getmStatus() {
        return mStatus;
    }
}
