package com.jh.live.utils;

/**
 * Addresses of the store backend. The base address is the one setting, the system property
 * jh.server.address.
 */
public class HttpUtils {

    public static String getServerAddress() {
        String address = System.getProperty("jh.server.address", "http://localhost:8080/");
        return address.endsWith("/") ? address : address + "/";
    }

    public static String getMoringingMachineHistory() {
        return getServerAddress() + "store/morningCheckHistory";
    }

    public static String getCategoryMapData() {
        return getServerAddress() + "map/categoryStores";
    }

    public static String getStoreMaterArea() {
        return getServerAddress() + "store/materArea";
    }

    public static String getCollectData() {
        return getServerAddress() + "collect/data";
    }
}
