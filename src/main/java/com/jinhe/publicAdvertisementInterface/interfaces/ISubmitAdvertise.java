package com.jinhe.publicAdvertisementInterface.interfaces;

import android.content.Context;

import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

/**
 * The ad component's record of a visit to an ad, served by ImplerControl ("advertisement").
 */
public interface ISubmitAdvertise {
    void visitAd(Context context, AdvertiseResponseDTO ad, int productType, int closeSessionId);
}
