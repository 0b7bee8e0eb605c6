package com.zenralor.arrayone.serviceone.sdk.lifecycle;

/** Component that reports to the listeners of a holder it is given. */
public interface CallbackAware<T> {
    void setListener(CallbackHolder<T> holder);

    default void attach(CallbackHolder<T> holder) {
        setListener(holder);
    }
}
