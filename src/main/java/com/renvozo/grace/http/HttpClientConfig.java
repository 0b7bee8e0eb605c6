package com.renvozo.grace.http;

import java.util.concurrent.Executor;

import okhttp3.ConnectionPool;

/**
 * What the app hands the client at start: the executor for asynchronous calls and the connection
 * pool to share.
 */
public class HttpClientConfig {
    private Executor executor;
    private ConnectionPool connectionPool;

    public Executor getExecutor() {
        return executor;
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public ConnectionPool getConnectionPool() {
        return connectionPool;
    }

    public void setConnectionPool(ConnectionPool connectionPool) {
        this.connectionPool = connectionPool;
    }
}
