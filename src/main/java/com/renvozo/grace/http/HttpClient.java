package com.renvozo.grace.http;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The grace http client's shared state: one OkHttp client (on the app's connection pool once
 * {@link #init} ran) and the executor of asynchronous calls.
 */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    private volatile OkHttpClient okHttpClient;
    private volatile Executor executor;

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(HttpClientConfig config) {
        OkHttpClient.Builder builder = newBuilder();
        if (config.getConnectionPool() != null) {
            builder.connectionPool(config.getConnectionPool());
        }
        okHttpClient = builder.build();
        executor = config.getExecutor();
    }

    private static OkHttpClient.Builder newBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(HttpTimeouts.CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(HttpTimeouts.READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(HttpTimeouts.WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
    }

    synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = newBuilder().build();
        }
        return okHttpClient;
    }

    synchronized Executor getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }
}
