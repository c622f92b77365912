package com.jinhe.publicAdvertisementInterface.constants;

import com.jh.live.utils.HttpUtils;

/**
 * Addresses of the ad service.
 */
public class AdsCommonData {
    /** The request for a page's ads, on the server address read when this class is first used. */
    public static final String GetJinherAdsNew = HttpUtils.getServerAddress() + "ads/getJinherAdsNew";
}
