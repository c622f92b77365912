package com.jh.precisecontrolinterface.model;

/**
 * A store on the map and the user's place, for IMapConfigInterface.
 */
public class MapConfigParam {
    public String roleCode;
    public String roleConfig;
    public int mapDataType;
    public int storeStatus;
    public String storeId;
    public String storeName;
    public String selfAddress;
    public double selfLat;
    public double selfLng;
    public double storeLat;
    public double storeLng;
    public String storeAddress;
    /** Whether the store has opening times. */
    public boolean TimeInfo;
}
