package com.solteza.http;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson for every answer and request body, wrapped or not.
 */
public class MyGsonConverterFactory {

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
