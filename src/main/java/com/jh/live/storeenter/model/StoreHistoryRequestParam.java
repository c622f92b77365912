/*
 * Nests an app id and a store id under parameter; there are no getters, so only a field-reading
 * serializer can send them.
 */
package com.jh.live.storeenter.model;

public class StoreHistoryRequestParam {
    private Parameter parameter;

    public StoreHistoryRequestParam(Parameter parameter) {
        this.parameter = parameter;
    }

    public static class Parameter {
        private String appId;
        private String storeId;

        public Parameter(String appId, String storeId) {
            this.appId = appId;
            this.storeId = storeId;
        }
    }
}
