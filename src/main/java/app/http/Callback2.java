/*
 * Callback contract for one HTTP request: onResponse gets the raw response on a worker thread, and
 * the other methods report the outcome.
 */
package app.http;

import androidx.annotation.WorkerThread;

import okhttp3.Response;

/**
 * Http 回调
 */
public interface Callback2<T> {
    void onSuccess(T object);

    void onError(Throwable throwable);

    /**
     * 响应请求时
     */
    @WorkerThread
    boolean onResponse(Response response);

    void onComplete();

}
