package com.renvozo.grace.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs a request on the calling thread and reads the whole body as text.
 */
public class HttpExecutor {
    private static final HttpExecutor INSTANCE = new HttpExecutor();

    public static HttpExecutor getInstance() {
        return INSTANCE;
    }

    /** The response, or null when the request was cancelled or failed before any status came. */
    public HttpResponse execute(HttpRequest request) {
        try {
            return executeOrThrow(request);
        } catch (IOException e) {
            return null;
        }
    }

    HttpResponse executeOrThrow(HttpRequest request) throws IOException {
        if (request.isCanceled()) {
            throw new IOException("Canceled");
        }
        try (Response response = newCall(request).execute()) {
            ResponseBody body = response.body();
            return new HttpResponse(response.code(), response.headers().toMultimap(), body == null ? null : body.string());
        }
    }

    Call newCall(HttpRequest request) {
        return HttpClient.getInstance().getOkHttpClient().newCall(buildRequest(request));
    }

    static Request buildRequest(HttpRequest request) {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        String method = request.getMethod() == null ? "GET" : request.getMethod().toUpperCase();
        if ("GET".equals(method) || "HEAD".equals(method)) {
            HttpUrl.Builder url = HttpUrl.get(request.getUrl()).newBuilder();
            for (Map.Entry<String, Object> param : request.getParams().entrySet()) {
                url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            return builder.url(url.build()).method(method, null).build();
        }
        RequestBody body;
        if (request.getBody() != null) {
            body = RequestBody.create(MediaType.parse(request.getContentType()), request.getBody());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : request.getParams().entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            body = form.build();
        }
        return builder.url(request.getUrl()).method(method, body).build();
    }
}
