/*
 * Holds one Retrofit instance, built when the class loads, with 20-second timeouts, a
 * LoggingInterceptor, Gson conversion and RxJava2 call adapters. createService compares its base
 * URL with AppConfig's current one on each call and rebuilds it first when they differ, so a
 * changed URL applies to services created afterwards.
 */
package com.ixvebex.agent.net;

import com.ixvebex.agent.api.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BackupServiceFactory {
    private static Retrofit retrofit;

    static {
        initRetrofit();
    }

    public static <T> T createService(Class<T> clazz) {
        if (!retrofit.baseUrl().toString().equals(getBaseUrl())) initRetrofit();
        return retrofit.create(clazz);
    }

    private static void initRetrofit() {
        final OkHttpClient.Builder cbuilder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);
        LoggingInterceptor logInterceptor = new LoggingInterceptor();
        cbuilder.addInterceptor(logInterceptor);
        // Retrofit rejects a base URL whose path does not end in '/', so AppConfig must supply one
        // that does.
        retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(cbuilder.build())
                .build();
    }

    private static String getBaseUrl() {
        return AppConfig.getInstance().getBaseUrl();
    }

}
