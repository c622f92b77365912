/*
 * Holds a store's three material lists: live devices, recorded videos and pictures. Only datas has
 * a setter in this class; the video and picture lists have getters only and start null.
 */
package com.jh.live.livegroup.model;

import java.util.List;

/**
 * A store's material: its live devices, its videos and its pictures.
 */
public class LiveStoreAllVideoModel {
    /**
     * Returned as stored, not copied, so the device list view and the live area work on this same
     * list.
     */
    private List<LiveStoreVideoModel.Datas> datas;
    private List<VideoListBean> videoList;
    private List<ImageListBean> imageList;

    public List<LiveStoreVideoModel.Datas> getDatas() {
        return datas;
    }

    public void setDatas(List<LiveStoreVideoModel.Datas> datas) {
        this.datas = datas;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    /** A video: its title, cover and URL. */
    public static class VideoListBean {
        private String libTitle;
        private String libCover;
        private String libUrl;

        public String getLibTitle() {
            return libTitle;
        }

        public String getLibCover() {
            return libCover;
        }

        /**
         * The address the video area hands to each page's player.
         */
        public String getLibUrl() {
            return libUrl;
        }
    }

    /** A picture: its title and URL. */
    public static class ImageListBean {
        private String libTitle;
        private String libUrl;

        public String getLibTitle() {
            return libTitle;
        }

        public String getLibUrl() {
            return libUrl;
        }
    }
}
