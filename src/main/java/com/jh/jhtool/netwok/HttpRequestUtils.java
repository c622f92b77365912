/*
 * Sends a JSON POST off the main thread and hands the parsed answer back on it. postHttpData
 * starts a new thread that runs post and Gson, then posts the outcome to a main-looper Handler.
 * The returned task is only a cancel flag checked there, so cancelling never stops the network
 * call itself, only the callback.
 */
package com.jh.jhtool.netwok;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.jh.jhtool.netwok.callbacks.ICallBack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpRequestUtils {

    /**
     * Posts param as JSON to url on a background thread and parses the answer into cls. The
     * callback runs on the main thread: success with the parsed answer, fail with the message of
     * any failure (no connection, HTTP error, unparsable body).
     */
    public static <T> CommonHttpTask postHttpData(final Object param, final String url,
            final ICallBack<T> callBack, final Class<T> cls) {
        final CommonHttpTask task = new CommonHttpTask();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                T result = null;
                String error = null;
                try {
                    result = new Gson().fromJson(post(url, new Gson().toJson(param)), cls);
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into the text "null", so error
                    // stays non-null and the fail branch is still taken.
                    error = String.valueOf(e.getMessage());
                }
                final T answer = result;
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread just before delivery, so a cancel made at any
                        // time before this runs suppresses both callbacks.
                        if (task.isCancelled() || callBack == null) {
                            return;
                        }
                        if (message == null) {
                            callBack.success(answer);
                        } else {
                            // Answers from here are never cached, so the flag is always false.
                            callBack.fail(message, false);
                        }
                    }
                });
            }
        }).start();
        return task;
    }

    private static String post(String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connecting and each read may wait up to 10 seconds before throwing.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = connection.getResponseCode();
            // Only 200 counts as success; a 201 or 204 also reaches fail, as "HTTP 201" or "HTTP
            // 204".
            if (code != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs on success and on every throw, so the connection is released either way.
            connection.disconnect();
        }
    }
}
