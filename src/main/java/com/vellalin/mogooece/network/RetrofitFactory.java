package com.vellalin.mogooece.network;

import a.x;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    private static x httpClient;

    static {
        initClient();
    }

    public static <T> T create2(Class<T> host, String baseUrl) {
        return createService(host, baseUrl);
    }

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
                if (httpClient == null) httpClient = new x.a_2()
                        .c(true)
                        .a(15L, TimeUnit.SECONDS)
                        .b(15L, TimeUnit.SECONDS)
                        .c(15L, TimeUnit.SECONDS)
                        .a();
            }
    }
}
