package com.renvozo.global.billing.net;

/**
 * Raw outcome of one HTTP call made by a {@link HttpFetcher}.
 */
public interface DataCallback<T> {

    void onResponse(boolean isSuccess, HttpConstant.ErrorMsg errorMsg, T data);
}
