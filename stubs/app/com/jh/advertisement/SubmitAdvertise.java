package com.jh.advertisement;

/*
 * Stand-in for the ad component, which can't be had here: it does not submit a visit to an ad
 * service, it records it in memory (ad id, product type, close session id).
 */

import android.content.Context;

import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;
import com.jinhe.publicAdvertisementInterface.interfaces.ISubmitAdvertise;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SubmitAdvertise implements ISubmitAdvertise {
    /** The visits recorded, one "adId productType closeSessionId" each. */
    public static final List<String> VISITS = new CopyOnWriteArrayList<>();

    @Override
    public void visitAd(Context context, AdvertiseResponseDTO ad, int productType, int closeSessionId) {
        VISITS.add(ad.getADId() + " " + productType + " " + closeSessionId);
    }
}
