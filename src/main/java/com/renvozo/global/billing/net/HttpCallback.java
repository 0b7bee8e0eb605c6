/*
 * Receives a request's finished DataModel; HttpManager calls only onModel, after parsing or after
 * setting an error code.
 */
package com.renvozo.global.billing.net;

/***
 * 请求结果回调监听
 */
public interface HttpCallback<T> {

    String TAG = createTag();

    static String createTag() {
        return "i";
    }

    /**
     * 返回请求结果以及对应的所有数据
     */
    void onResult(boolean isSuccess, String code, String message, DataModel<T> model);

    /**
     * 返回结果对应的数据实体
     */
    void onModel(DataModel<T> model);

}
