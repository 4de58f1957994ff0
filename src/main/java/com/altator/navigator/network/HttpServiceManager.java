package com.altator.navigator.network;

import com.altator.navigator.R;
import com.altator.navigator.application.MyApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the REST interfaces (ApiService) with Retrofit. The server's address is a setting: the
 * system property navigator.api.url, else the api_url resource. The trips', summaries', news' and
 * journeys' server (create2) is navigator.api2.url, else the api2_url resource.
 */
public class HttpServiceManager {

    public static <T> T create(Class<T> service) {
        return create(service, System.getProperty("navigator.api.url", MyApplication.context.getString(R.string.api_url)));
    }

    public static <T> T create2(Class<T> service) {
        return create(service, System.getProperty("navigator.api2.url", MyApplication.context.getString(R.string.api2_url)));
    }

    private static <T> T create(Class<T> service, String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(service);
    }
}
