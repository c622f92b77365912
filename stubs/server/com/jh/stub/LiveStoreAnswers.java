package com.jh.stub;

/*
 * Part of the stub server (stubs/): a store's live material from data/store_material.json, the
 * ad service's answer from data/ads.json, and the collect events, which it keeps.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveStoreAnswers {
    /** The collect events received, in order. */
    public static final List<JsonObject> EVENTS = new CopyOnWriteArrayList<>();

    /** The store's devices, videos and pictures; empty lists for a store without material. */
    static class Material implements StubServer.Answer {
        @Override
        public Object answer(JsonObject request) throws IOException {
            JsonObject answer = new JsonObject();
            for (String list : new String[] {"datas", "videoList", "imageList"}) {
                answer.add(list, new JsonArray());
            }
            for (JsonObject store : StubServer.data("store_material.json", JsonObject[].class)) {
                if (store.get("storeId").equals(request.get("storeId"))) {
                    store.remove("storeId");
                    answer = store;
                }
            }
            return withAddress(answer);
        }
    }

    /** The ads as the data file holds them, their images on this server. */
    static class Ads implements StubServer.Answer {
        @Override
        public Object answer(JsonObject request) throws IOException {
            return withAddress(StubServer.data("ads.json", JsonObject.class));
        }
    }

    static class Collect implements StubServer.Answer {
        @Override
        public Object answer(JsonObject request) {
            EVENTS.add(request);
            return new JsonObject();
        }
    }

    /** Puts the server's address before every non-empty address field (…Url, …Cover). */
    private static JsonElement withAddress(JsonElement element) throws IOException {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                withAddress(item);
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                String name = field.getKey();
                if ((name.endsWith("Url") || name.endsWith("Cover")) && !field.getValue().getAsString().isEmpty()) {
                    field.setValue(new JsonPrimitive(StubServer.start().address() + field.getValue().getAsString()));
                } else {
                    withAddress(field.getValue());
                }
            }
        }
        return element;
    }
}
