package com.zenralor.browone.download;

/**
 * 下载启动后的回调
 */
public interface DownloadCallback {
    /**
     * 下载开始后的回调
     * @param url 下载链接
     * @param filePath 文件路径
     */
    void onDownloadStarted(String url, String filePath);
}
