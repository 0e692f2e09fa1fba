/*
 * Lazily builds one process-wide Retrofit client over a cached OkHttpClient configured by
 * OkHttpUtil, and exposes the HttpService proxy it creates against BASE_URL; callers reach it
 * through getInstance().
 */
package com.solteza.http;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpMethods {
    public static final int HTTP_SUCCESS = 0;
    public static final int PAGE_START_SIZE = 1;
    public static final int PAGE_SIZE = 10;
    /**
     * Field initializers run in textual order, so the client is built before httpService;
     * okhttpclient has no initializer, so the client cached during this call is not reset
     * afterwards.
     */
    private Retrofit retrofit = getRetrofit(getOkHttpClient(), HttpApi.BASE_URL);
    private HttpService httpService = retrofit.create(HttpService.class);
    private OkHttpClient okhttpclient;

    private HttpMethods() {
    }

    /**
     * Construction is deferred until the first getInstance() call, and JVM class initialization
     * runs it exactly once.
     */
    private static class SingletonHolder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    public Retrofit getRetrofit(final OkHttpClient client, String url) {
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .build();
    }

    public OkHttpClient getOkHttpClient() {
        if (okhttpclient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            OkHttpUtil.setHttpConfig(builder);
            okhttpclient = builder.build();
        }
        return okhttpclient;
    }

    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public HttpService getHttpService() {
        return httpService;
    }
}
