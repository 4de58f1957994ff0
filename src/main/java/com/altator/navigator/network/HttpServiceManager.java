package com.altator.navigator.network;

import com.altator.navigator.R;
import com.altator.navigator.application.MyApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the REST interfaces (ApiService) with Retrofit. The server's address is a setting: the
 * system property navigator.api.url, else the api_url resource.
 */
public class HttpServiceManager {

    public static <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("navigator.api.url", MyApplication.context.getString(R.string.api_url)))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(service);
    }
}
