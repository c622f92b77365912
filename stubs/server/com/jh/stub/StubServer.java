package com.jh.stub;

/*
 * Stand-in for the store backend, which can't be had here: a small HTTP server on a loopback port
 * that computes its answers from the data files in stubs/server/data and serves the images in
 * stubs/server/img. Not part of the app.
 */

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StubServer {
    static final File ROOT = new File("stubs/server");
    static final Gson GSON = new Gson();

    private static StubServer running;

    private final HttpServer server;

    /** What an answer computes from the request's JSON body. */
    interface Answer {
        Object answer(JsonObject request) throws IOException;
    }

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(ROOT, exchange.getRequestURI().getPath().substring(1));
                if (!file.isFile()) {
                    send(exchange, 404, "image/png", new byte[0]);
                } else {
                    send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                }
            }
        });
        post("/store/morningCheckHistory", new MorningCheck());
        post("/map/categoryStores", new CategoryMap());
        post("/store/materArea", new LiveStoreAnswers.Material());
        post("/ads/getJinherAdsNew", new LiveStoreAnswers.Ads());
        post("/collect/data", new LiveStoreAnswers.Collect());
        server.start();
    }

    /** Starts the server once for this process; later calls return the running one. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer();
        }
        return running;
    }

    /** The base address of the server, ending with a slash. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    static <T> T data(String name, Class<T> type) throws IOException {
        return GSON.fromJson(new String(Files.readAllBytes(new File(ROOT, "data/" + name).toPath()),
                StandardCharsets.UTF_8), type);
    }

    void post(String path, final Answer answer) {
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    JsonObject request = GSON.fromJson(read(exchange.getRequestBody()), JsonObject.class);
                    String body = GSON.toJson(answer.answer(request == null ? new JsonObject() : request));
                    send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            }
        });
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Starts the server on its own and prints its address, for trying the requests by hand. */
    public static void main(String[] args) throws IOException {
        System.out.println(start().address());
    }
}
