package com.jh.amapcomponent.supermap.mode.response;

import com.jh.amapcomponent.supermap.mode.MapDataSourceBean;

import java.util.List;

/**
 * The answer to the category map request: the category and its stores near the given point,
 * nearest first.
 */
public class CategoryMapData {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private MapInfoListBean mapInfo;
        private List<MapDataSourceBean> stores;

        public MapInfoListBean getMapInfo() {
            return mapInfo;
        }

        public List<MapDataSourceBean> getStores() {
            return stores;
        }

        /** A category of the map's search. */
        public static class MapInfoListBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
