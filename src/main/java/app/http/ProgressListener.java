package app.http;

import androidx.annotation.WorkerThread;

/**
 * 进度监听器接口
 */
public interface ProgressListener {
    /**
     * 开始
     */
    @WorkerThread
    void onStart();

    /**
     * 进度时回调
     *
     * @param currentByteCount 本次已经读取的字节数量
     * @param totalByteCount 总共的字节数量
     */
    @WorkerThread
    void onProgress(long currentByteCount, long totalByteCount);
}
