package com.jinhe.publicAdvertisementInterface.bean;

/**
 * The request for the ads of a page.
 */
public class AdvertiseRequest {
    private AdvertiseRequestDTO dto;

    public void setDto(AdvertiseRequestDTO dto) {
        this.dto = dto;
    }
}
