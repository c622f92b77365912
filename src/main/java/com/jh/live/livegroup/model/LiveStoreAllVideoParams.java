/*
 * Request parameters for a store's material, with setters only; a serializer that reads fields by
 * name, as Gson does, sees storeId, equipmentStatus and modelCode.
 */
package com.jh.live.livegroup.model;

/**
 * The request for a store's material.
 */
public class LiveStoreAllVideoParams {
    private String storeId;
    private int equipmentStatus;
    private String modelCode;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setEquipmentStatus(int equipmentStatus) {
        this.equipmentStatus = equipmentStatus;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }
}
