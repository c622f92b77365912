package com.jh.amaplocationcomponent.location;

/*
 * Stand-in for the location component and its device, which can't be had here: the last known
 * place comes from settings (system properties), not from a location fix.
 */

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;

public class LocationUtils {
    private static final LocationUtils instance = new LocationUtils();

    public static LocationUtils getInstance() {
        return instance;
    }

    /** The area code of the last place, from the setting jh.location.adcode. */
    public String getLastAdCode() {
        return System.getProperty("jh.location.adcode", "");
    }

    /** The last point, from the settings jh.location.lat and jh.location.lng; null without them. */
    public LatLng getLastLatLng() {
        String lat = System.getProperty("jh.location.lat");
        String lng = System.getProperty("jh.location.lng");
        return lat == null || lng == null ? null : new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    }

    /** The last point's address, its text from the setting jh.location.address. */
    public RegeocodeAddress getLastAddress() {
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress(System.getProperty("jh.location.address", ""));
        return address;
    }
}
