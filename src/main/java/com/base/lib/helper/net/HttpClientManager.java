/*
 * Lazily creates one OkHttpClient with 20-second connect, write and read timeouts, and hands that
 * same client to every caller, so its connection pool and threads are shared. getInstance uses
 * double-checked locking. The volatile field makes the fully built instance visible to other
 * threads.
 */
package com.base.lib.helper.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 共用的 OkHttpClient
 */
public class HttpClientManager {

    private static volatile HttpClientManager instance;
    private final OkHttpClient client;

    private HttpClientManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static HttpClientManager getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null)
                    instance = new HttpClientManager();
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
