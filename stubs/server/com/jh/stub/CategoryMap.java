package com.jh.stub;

/*
 * Part of the stub server (stubs/): the map's category search, the stores of a category within
 * RADIUS metres of the given point, nearest first, with the category's info, from
 * data/map_stores.json.
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CategoryMap implements StubServer.Answer {
    static final double RADIUS = 5000;

    @Override
    public Object answer(JsonObject request) throws IOException {
        String code = request.get("categoryCode").getAsString();
        double lat = request.get("latitude").getAsDouble();
        double lng = request.get("longitude").getAsDouble();
        JsonObject data = StubServer.data("map_stores.json", JsonObject.class);
        Map<String, Object> content = new LinkedHashMap<>();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            if (code.equals(category.getAsJsonObject().get("code").getAsString())) {
                content.put("mapInfo", category);
            }
        }
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (code.equals(store.get("categoryCode").getAsString()) && distance(lat, lng, store) <= RADIUS) {
                stores.add(store);
            }
        }
        stores.sort(Comparator.comparingDouble(store -> distance(lat, lng, store)));
        content.put("stores", stores);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("content", content);
        return answer;
    }

    /** Great-circle distance in metres from the point to the store. */
    static double distance(double lat, double lng, JsonObject store) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(store.get("latitude").getAsDouble());
        double dLng = Math.toRadians(store.get("longitude").getAsDouble() - lng);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
