/*
 * setValue stores the value and then runs the queued callbacks in registration order. observe
 * either queues the callback or answers it at once.
 */
package com.elrovio.util;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.elrovio.util.common.ValueCallback2;

import java.util.LinkedList;

/**
 * 持有一个值：值设置之前注册的回调会排队，设置值时依次回调并清空队列；值已存在时立即回调。
 */
public class ObservableValue<T> {

    private T value;
    private LinkedList<ValueCallback2<T>> observers = new LinkedList<>();

    @UiThread
    public void setValue(T value) {
        this.value = value;
        for (ValueCallback2<T> observer : observers) {
            observer.onResult(value);
        }
        observers.clear();
    }

    public void observe(@NonNull ValueCallback2<T> callback) {
        // A null value counts as unset, so after setValue(null) new callbacks are queued again.
        if (value == null) {
            observers.add(callback);
        } else {
            callback.onResult(value);
        }
    }
}
