package com.example.administrator.myonetext.global;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service for the backend. The base URL is read on every call, so a switch of
 * UrlContant.BASE_URL applies to the next request. Calls run on OkHttp's own threads.
 */
public class RetrofitManager {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static Api createRetrofitApi() {
        return new Retrofit.Builder()
                .baseUrl(UrlContant.BASE_URL)
                .client(CLIENT)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }
}
