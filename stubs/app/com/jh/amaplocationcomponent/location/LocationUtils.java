package com.jh.amaplocationcomponent.location;

/*
 * Stand-in for the location component and its device, which can't be had here: the last known
 * place comes from settings (system properties), not from a location fix.
 */
public class LocationUtils {
    private static final LocationUtils instance = new LocationUtils();

    public static LocationUtils getInstance() {
        return instance;
    }

    /** The area code of the last place, from the setting jh.location.adcode. */
    public String getLastAdCode() {
        return System.getProperty("jh.location.adcode", "");
    }
}
