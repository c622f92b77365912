package com.jinhe.publicAdvertisementInterface.bean;

import java.util.List;

/**
 * The ads answered for a page.
 */
public class AdvertiseResponseBean {
    private List<AdvertiseResponseDTO> data;

    public List<AdvertiseResponseDTO> getData() {
        return data;
    }
}
