package com.ixvebex.agent.net;

import a.s;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BackupServiceFactory {
    private static s retrofit;

    static {
        initRetrofit();
    }

    public static <T> T createService(Class<T> clazz) {
        return retrofit.a(clazz);
    }

    private static void initRetrofit() {
        final OkHttpClient.Builder cbuilder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);
        LoggingInterceptor logInterceptor = new LoggingInterceptor();
        cbuilder.addInterceptor(logInterceptor);
        retrofit = new s.a_2()
                .a(getBaseUrl())
                .a(a.b.a.a_2.a())
                .a(a.a.a.h.a())
                .a(cbuilder.build())
                .a();
    }

    private static String getBaseUrl() {
        return "";
    }

}
