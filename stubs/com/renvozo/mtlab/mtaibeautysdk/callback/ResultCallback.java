// Stand-in for the vendor cloud-beauty SDK (mtaibeautysdk, not served by any registry): its helper classes, written from the callers.
package com.renvozo.mtlab.mtaibeautysdk.callback;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);

    /** An error before any request was sent; reported like a failure. */
    default void onError(int code, String message) {
        onFailure(code, message);
    }
}
