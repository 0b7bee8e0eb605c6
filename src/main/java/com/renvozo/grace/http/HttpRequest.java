package com.renvozo.grace.http;

import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request of the grace http client: method, url, headers and form params or a raw body.
 * A GET sends the params in the query, any other method as a form body.
 */
public class HttpRequest {
    private String method = "GET";
    private String url;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, Object> params = new HashMap<>();
    private String contentType;
    private String body;
    private Object tag;
    private volatile boolean canceled;

    public HttpRequest() {
    }

    public HttpRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public HttpRequest(String method, String url, Map<String, String> headers) {
        this(method, url);
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    public HttpRequest(String method, String url, Map<String, String> headers, Map<String, ?> params) {
        this(method, url, headers);
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /** A raw body of the given content type; it replaces the form params. */
    public void setBody(String contentType, String body) {
        this.contentType = contentType;
        this.body = body;
    }

    public String getContentType() {
        return contentType;
    }

    public String getBody() {
        return body;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
