package com.jinhe.publicAdvertisementInterface.bean;

/**
 * One ad: its id, image, link, position, product type (a decimal string) and display seconds.
 */
public class AdvertiseResponseDTO {
    private String ADId;
    private String imageUrl;
    private String URL;
    private String adPosition;
    private String adProductType;
    private int displayDuration;

    public String getADId() {
        return ADId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getURL() {
        return URL;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public String getAdProductType() {
        return adProductType;
    }

    public int getDisplayDuration() {
        return displayDuration;
    }
}
