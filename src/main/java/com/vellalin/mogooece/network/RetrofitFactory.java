/*
 * Creates Retrofit service implementations that all share one OkHttp client, which is built once
 * when the class loads.
 */
package com.vellalin.mogooece.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    /**
     * Shared by every Retrofit instance, so connection pools and threads are reused instead of
     * multiplied.
     */
    private static OkHttpClient httpClient;

    static {
        initClient();
    }

    public static <T> T create(Class<T> service, String baseUrl) {
        return createService(service, baseUrl);
    }

    /**
     * Builds a new Retrofit on each call; baseUrl must end with "/" or Retrofit.Builder throws,
     * and Gson decodes typed bodies.
     */
    private static <T> T createService(Class<T> service, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(service);
    }

    private static void initClient() {
        if (httpClient == null)
            synchronized (RetrofitFactory.class) {
                // Each connect, read and write step times out after 15 seconds, and failed
                // connections are retried.
                if (httpClient == null) httpClient = new OkHttpClient.Builder()
                        .retryOnConnectionFailure(true)
                        .connectTimeout(15L, TimeUnit.SECONDS)
                        .readTimeout(15L, TimeUnit.SECONDS)
                        .writeTimeout(15L, TimeUnit.SECONDS)
                        .build();
            }
    }
}
