/*
 * Sends a map of string fields as one JSON string to a fixed log endpoint. reportLog stamps topic
 * and source into the caller's map and rewrites its values. sendLog then posts the map
 * asynchronously with a callback that ignores the outcome.
 */
package com.melbeza.steel.libutils.utils;

import com.google.gson.Gson;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;

import java.util.Iterator;
import java.util.Map;

import retrofit2.Call;

/**
 * APM 日志上报
 *
 */
public class ApmLogger {
    private static final String EMPTY_VALUE = "";

    /**
     * Mutates the given map, which must be writable; existing topic or source entries are
     * overwritten.
     */
    public static void reportLog(String topic, String source, Map<String, String> params) {
        params.put("topic", topic);
        params.put("source", source);
        escapeQuotes(params);
        sendLog(params);
    }

    private static void sendLog(Map<String, String> params) {
        LibUtilsNetService service = ServiceFactory.create(LibUtilsNetService.class);

        String url = params.get("url");
        // Reports whose url field is the upload endpoint itself are dropped before sending.
        if(url.contains("https://app.acme.example/app/getLog")) {
            return;
        }


        Call<BaseModelIM<String>> call = service.reportApmLog("https://app.acme.example/app/getLog", new Gson().toJson(params));
        call.enqueue(new EmptyResultCallback());
    }

    private static void escapeQuotes(Map<String, String> params) {
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> next = it.next();
            String value = next.getValue();
            if (value != null) {
                next.setValue(value.replaceAll("\"", "\\\""));
            }
        }
    }

}
