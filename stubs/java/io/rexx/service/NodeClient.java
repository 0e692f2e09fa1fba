// Stand-in for the io.rexx SDK's HTTP link to a REXX node (OkHttp + Gson), written from the app's callers.
package io.rexx.service;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls the node under its own paths (rexx/...). When the system property hellopay.server is set,
 * every call goes to that server instead, same path and query, with X-Original-Host holding the
 * node's host:port. A failed call comes back as a response with a non-zero error code.
 */
class NodeClient {
    static final int INVALID_ARGUMENT = 2;
    static final int CONNECT_ERROR = 19999;
    static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final HttpUrl nodeUrl;

    NodeClient(String nodeUrl) {
        this.nodeUrl = nodeUrl == null ? null : HttpUrl.parse(nodeUrl.trim());
        if (this.nodeUrl == null) {
            throw new IllegalArgumentException("invalid node url: " + nodeUrl);
        }
    }

    /**
     * params are name/value pairs; null values are left out.
     */
    <T> T get(String path, Class<T> type, Object... params) {
        HttpUrl.Builder url = nodeUrl.newBuilder().addPathSegments(path);
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                url.addQueryParameter(params[i].toString(), params[i + 1].toString());
            }
        }
        return call(url.build(), new Request.Builder().get(), type);
    }

    <T> T post(String path, Object body, Class<T> type) {
        HttpUrl url = nodeUrl.newBuilder().addPathSegments(path).build();
        return call(url, new Request.Builder().post(RequestBody.create(JSON, GSON.toJson(body))), type);
    }

    private <T> T call(HttpUrl url, Request.Builder request, Class<T> type) {
        String server = System.getProperty("hellopay.server");
        if (server != null && !server.trim().isEmpty()) {
            HttpUrl target = HttpUrl.parse(server.trim());
            if (target == null) {
                return error(type, CONNECT_ERROR, "invalid hellopay.server: " + server);
            }
            url = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            request.header("X-Original-Host", nodeUrl.host() + ":" + nodeUrl.port());
        }
        try (Response response = HTTP.newCall(request.url(url).build()).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            JsonElement json = null;
            try {
                json = new JsonParser().parse(body);
            } catch (RuntimeException ignored) {
                // not JSON: reported below with the HTTP status
            }
            if (json != null && json.isJsonObject() && json.getAsJsonObject().has("errorCode")) {
                return GSON.fromJson(json, type);
            }
            return error(type, response.code() == 200 ? CONNECT_ERROR : response.code(),
                    "node answered HTTP " + response.code() + ": " + body);
        } catch (Exception e) {
            return error(type, CONNECT_ERROR, "node call failed: " + e);
        }
    }

    static <T> T error(Class<T> type, int code, String desc) {
        JsonObject json = new JsonObject();
        json.addProperty("errorCode", code);
        json.addProperty("errorDesc", desc);
        return GSON.fromJson(json, type);
    }

    static <T> T success(Class<T> type, JsonObject result) {
        JsonObject json = new JsonObject();
        json.addProperty("errorCode", 0);
        json.addProperty("errorDesc", "");
        json.add("result", result);
        return GSON.fromJson(json, type);
    }
}
