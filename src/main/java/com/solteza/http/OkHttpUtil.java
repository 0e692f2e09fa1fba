package com.solteza.http;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpUtil {

    /**
     * The server that answers every request instead of the hosts the app names, when set
     * (system property hellopay.server, e.g. http://127.0.0.1:8077).
     */
    public static final String SERVER_PROPERTY = "hellopay.server";

    public static void setHttpConfig(OkHttpClient.Builder builder) {
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            HttpUrl target = HttpUrl.parse(server);
            // Path and query stay; the original host travels in a header.
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url();
                HttpUrl redirected = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
                return chain.proceed(request.newBuilder().url(redirected)
                        .header("X-Original-Host", url.host() + ":" + url.port()).build());
            });
        }
    }
}
