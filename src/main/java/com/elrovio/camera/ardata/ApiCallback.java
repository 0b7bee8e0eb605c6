/*
 * Receives either the parsed response or an error message, and that message can be null.
 */
package com.elrovio.camera.ardata;

/**
 * AR数据业务接口回调类
 */

public interface ApiCallback<T> {
    void onResponse(T response);

    void onError(String message);
}
