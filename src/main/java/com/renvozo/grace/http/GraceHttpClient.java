package com.renvozo.grace.http;

import com.renvozo.grace.http.g.ResponseCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The grace http client as the app calls it: execute(request) runs a request on the calling
 * thread; executeAsync(request, callback) runs it on the client's executor;
 * executeSync(request, callback) runs it on the calling thread and answers through the callback;
 * cancel(tag) cancels the running requests with that tag.
 */
public class GraceHttpClient {
    private static final GraceHttpClient INSTANCE = new GraceHttpClient();
    private final Set<HttpRequest> running = Collections.newSetFromMap(new WeakHashMap<>());

    public static GraceHttpClient getInstance() {
        return INSTANCE;
    }

    public HttpResponse execute(GraceHttpRequest request) {
        track(request);
        try {
            return HttpExecutor.getInstance().execute(request);
        } finally {
            untrack(request);
        }
    }

    public void executeAsync(GraceHttpRequest request, ResponseCallback callback) {
        HttpClient.getInstance().getExecutor().execute(() -> executeSync(request, callback));
    }

    public void executeAsync(GraceHttpRequest request, com.renvozo.grace.http.f.StringCallback callback) {
        HttpClient.getInstance().getExecutor().execute(() -> executeSync(request, callback));
    }

    public void executeAsync(GraceHttpRequest request, com.renvozo.grace.http.f.DownloadCallback callback) {
        HttpClient.getInstance().getExecutor().execute(() -> executeSync(request, callback));
    }

    public void executeSync(GraceHttpRequest request, ResponseCallback callback) {
        track(request);
        try {
            callback.onResponse(HttpExecutor.getInstance().executeOrThrow(request));
        } catch (Exception e) {
            callback.onFailure(request, e);
        } finally {
            untrack(request);
        }
    }

    public void executeSync(GraceHttpRequest request, com.renvozo.grace.http.f.StringCallback callback) {
        track(request);
        try {
            HttpResponse response = HttpExecutor.getInstance().executeOrThrow(request);
            callback.onResponse(response.getCode(), response.getHeaders(), response.getBody());
        } catch (Exception e) {
            callback.onFailure(request, e);
        } finally {
            untrack(request);
        }
    }

    /**
     * Downloads into the callback's file, replacing what was there. A status other than 2xx fails
     * with that status.
     */
    public void executeSync(GraceHttpRequest request, com.renvozo.grace.http.f.DownloadCallback callback) {
        track(request);
        int httpCode = 0;
        try {
            if (request.isCanceled()) {
                throw new IOException("Canceled");
            }
            Call call = HttpExecutor.getInstance().newCall(request);
            try (Response response = call.execute()) {
                httpCode = response.code();
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + httpCode);
                }
                long total = body.contentLength();
                File file = new File(callback.getFilePath());
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                callback.onStart(0L, total);
                long written = 0;
                try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    out.setLength(0);
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (request.isCanceled()) {
                            throw new IOException("Canceled");
                        }
                        out.write(buffer, 0, read);
                        written += read;
                        callback.onProgress(read, total, written);
                    }
                }
                callback.onFinish(written, written, total);
            }
        } catch (Exception e) {
            callback.onFailure(request, httpCode, e);
        } finally {
            untrack(request);
        }
    }

    /** Cancels every running request whose tag equals this one. */
    public void cancel(Object tag) {
        synchronized (running) {
            Iterator<HttpRequest> iterator = running.iterator();
            while (iterator.hasNext()) {
                HttpRequest request = iterator.next();
                if (request != null && tag != null && tag.equals(request.getTag())) {
                    request.cancel();
                }
            }
        }
    }

    private void track(HttpRequest request) {
        synchronized (running) {
            running.add(request);
        }
    }

    private void untrack(HttpRequest request) {
        synchronized (running) {
            running.remove(request);
        }
    }
}
