/*
 * Gathers the fields of one ad request through setters and never reads them back, so they leave
 * this class only through something that reads fields directly, such as a JSON serializer. With
 * such a serializer the field names are the names sent, device_model and device_info with their
 * underscores included, and renaming a field changes the request.
 */
package com.jinhe.publicAdvertisementInterface.bean;

/**
 * Who asks for ads, for which page and store, from where and on which phone.
 */
public class AdvertiseRequestDTO {
    private String appId;
    private String fromAppId;
    private String userId;
    /**
     * Fields that are never set keep Java defaults: 0 here, false for isAnon and null for every
     * string.
     */
    private int productType;
    private boolean isAnon;
    private String adPageCode;
    private String storeId;
    private String clientType;
    private String areaCode;
    private String appVersion;
    private String phoneBrand;
    private String phoneModel;
    /**
     * Kept apart from phoneModel; each has its own setter, and neither is filled from the other.
     */
    private String device_model;
    private String device_info;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setFromAppId(String fromAppId) {
        this.fromAppId = fromAppId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setIsAnon(boolean isAnon) {
        this.isAnon = isAnon;
    }

    public void setAdPageCode(String adPageCode) {
        this.adPageCode = adPageCode;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setDevice_info(String device_info) {
        this.device_info = device_info;
    }
}
