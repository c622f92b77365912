/*
 * Describes a store's live devices through the nested Datas record. Datas is Serializable, so a
 * device can go wherever Java serialization is used, for example into an Intent extra.
 */
package com.jh.live.livegroup.model;

import java.io.Serializable;

/**
 * A store's live devices.
 */
public class LiveStoreVideoModel {

    /** One device: its title, ids, whether it is online (liveLine 1), its thumbnail and stream URL. */
    public static class Datas implements Serializable {
        /**
         * needAuth, layType, liveType, playType and liveKeys have setters only in this class.
         */
        private boolean needAuth;
        private int layType;
        private String liveId;
        private String ipcId;
        private int liveType;
        private String equipmentTitle;
        /**
         * The live area treats 1 as online and starts only online devices; any other value counts
         * as offline.
         */
        private int liveLine;
        private String playType;
        private String liveKeys;
        private String videoUrl;
        /**
         * Among online devices, the live area starts the first one with this set to true, and
         * falls back to the first online device.
         */
        private boolean isDefault;
        private String equipmentImgUrl;

        public void setNeedAuth(boolean needAuth) {
            this.needAuth = needAuth;
        }

        public void setLayType(int layType) {
            this.layType = layType;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        /**
         * Compared, ignoring case, with an equipment id in the device list, so a device can be
         * selected by this camera id as well as by its live id.
         */
        public String getIpcId() {
            return ipcId;
        }

        public void setLiveType(int liveType) {
            this.liveType = liveType;
        }

        public String getEquipmentTitle() {
            return equipmentTitle;
        }

        public void setEquipmentTitle(String equipmentTitle) {
            this.equipmentTitle = equipmentTitle;
        }

        public int getLiveLine() {
            return liveLine;
        }

        public void setLiveLine(int liveLine) {
            this.liveLine = liveLine;
        }

        public void setPlayType(String playType) {
            this.playType = playType;
        }

        public void setLiveKeys(String liveKeys) {
            this.liveKeys = liveKeys;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public String getEquipmentImgUrl() {
            return equipmentImgUrl;
        }
    }
}
