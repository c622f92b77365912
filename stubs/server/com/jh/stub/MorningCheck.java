package com.jh.stub;

/*
 * Part of the stub server (stubs/): the store backend's morning-check history, computed from the
 * sign-in records in data/morning_check.json.
 */

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Collections;

class MorningCheck implements StubServer.Answer {

    static class SignIn {
        String appId;
        String storeId;
        String date;
        String name;
        String time;
        String state;
        String photo;
    }

    @Override
    public Object answer(JsonObject request) throws IOException {
        JsonObject parameter = request.getAsJsonObject("parameter");
        String appId = parameter.has("appId") ? parameter.get("appId").getAsString() : null;
        String storeId = parameter.has("storeId") ? parameter.get("storeId").getAsString() : null;
        SignIn[] records = StubServer.data("morning_check.json", SignIn[].class);

        Map<String, List<SignIn>> days = new TreeMap<>(Collections.<String>reverseOrder());
        int yes = 0;
        int count = 0;
        for (SignIn record : records) {
            if (record.appId.equals(appId) && record.storeId.equals(storeId)) {
                if (!days.containsKey(record.date)) {
                    days.put(record.date, new ArrayList<SignIn>());
                }
                days.get(record.date).add(record);
                count++;
                yes += "1".equals(record.state) ? 1 : 0;
            }
        }
        List<Object> daySummaries = new ArrayList<>();
        for (Map.Entry<String, List<SignIn>> day : days.entrySet()) {
            Set<String> staff = new HashSet<>();
            int dayYes = 0;
            List<Object> details = new ArrayList<>();
            for (SignIn record : day.getValue()) {
                staff.add(record.name);
                dayYes += "1".equals(record.state) ? 1 : 0;
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("headImg", StubServer.start().address() + record.photo);
                detail.put("name", record.name);
                detail.put("time", record.time);
                detail.put("state", record.state);
                details.add(detail);
            }
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("date", day.getKey());
            summary.put("staffNum", staff.size());
            summary.put("yesNum", dayYes);
            summary.put("noNum", day.getValue().size() - dayYes);
            summary.put("historyDaySignSumDetails", details);
            daySummaries.add(summary);
        }
        Map<String, Object> totals = new LinkedHashMap<>();
        totals.put("clockNum", count);
        totals.put("yesNum", yes);
        totals.put("noNum", count - yes);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("historySummary", Collections.singletonList(totals));
        answer.put("historyDaySummary", daySummaries);
        return answer;
    }
}
