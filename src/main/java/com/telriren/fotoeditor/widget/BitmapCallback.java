package com.telriren.fotoeditor.widget;

/**
 * 接收一次异步处理的结果
 */
public interface BitmapCallback<T> {
    void onResult(T result);
}
