/*
 * Holds one store as read from the category map answer. Apart from setMapDataType, only getters
 * are shown, so every other field keeps the value it was built with.
 */
package com.jh.amapcomponent.supermap.mode;

/**
 * A store on the map, as the category map request answers it.
 */
public class MapDataSourceBean {
    private String annotationId;
    private String name;
    private String address;
    /**
     * BottomStorePagerAdapter.card builds a LatLng from these two values to measure the distance
     * shown on the store's card.
     */
    private double latitude;
    private double longitude;
    private int mapDataType;
    private String entityTypeCode;
    private int status;
    private String roleCode;
    private String roleConfig;
    private String timeInfo;

    public String getAnnotationId() {
        return annotationId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMapDataType() {
        return mapDataType;
    }

    /**
     * The only setter, so the map data type is the one field that can change after the bean is
     * built.
     */
    public void setMapDataType(int mapDataType) {
        this.mapDataType = mapDataType;
    }

    public String getEntityTypeCode() {
        return entityTypeCode;
    }

    public int getStatus() {
        return status;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public String getRoleConfig() {
        return roleConfig;
    }

    public String getTimeInfo() {
        return timeInfo;
    }
}
