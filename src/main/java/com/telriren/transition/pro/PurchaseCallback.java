package com.telriren.transition.pro;

/**
 * Generic result callback; a failure arrives as a Throwable through onError instead of a result.
 */
public interface PurchaseCallback<T> {

    /**
     * @param result T
     */
    void onSuccess(T result);

    /**
     * @param error
     */
    void onError(Throwable error);
}
