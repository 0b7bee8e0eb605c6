package com.renvozo.library.abtesting;

/**
 * 实验数据请求回调监听器
 */
public interface ABTestingListener
{
    /**
     * 请求结束回调
     *
     * @param success 是否成功
     * @param message 结果信息
     */
    void onComplete(boolean success, String message);

    /**
     * 请求成功回调
     *
     * @param json 实验数据
     */
    void onSuccess(String json);
}
