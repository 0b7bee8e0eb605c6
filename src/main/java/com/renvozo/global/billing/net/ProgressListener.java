package com.renvozo.global.billing.net;

/***
 * 进度监听事件回调函数
 */
public interface ProgressListener {

    /**
     * 每次回调都会返回下载总大小，以及当前进度，下载大小
     * @param current 当前进度
     * @param total 总大小
     */
    void onProgress(long current, long total);

    /**
     * 完成回调 返回数据本地完整path路径
     * @param path 本地路径
     */
    void onComplete(boolean isSuccess, HttpConstant.ErrorMsg code, String path);

}
