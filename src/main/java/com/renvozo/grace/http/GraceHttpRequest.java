package com.renvozo.grace.http;

import android.content.Context;

import java.util.Map;

/**
 * The request type that the client {@link GraceHttpClient} and its callbacks work with.
 */
public class GraceHttpRequest extends HttpRequest {

    public GraceHttpRequest() {
    }

    public GraceHttpRequest(String method, String url) {
        super(method, url);
    }

    public GraceHttpRequest(String method, String url, Map<String, String> headers) {
        super(method, url, headers);
    }

    public GraceHttpRequest(String method, String url, Map<String, String> headers, Map<String, ?> params) {
        super(method, url, headers, params);
    }

    private Context context;

    /** Keeps the application context that resumed downloads need. */
    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
