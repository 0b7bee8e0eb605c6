/*
 * Downloads a URL into a local file and reports progress. download wraps the caller's
 * DownloadListener2 in a Callback2 that does all the work inside onResponse, on a worker thread.
 * That callback takes the total length from the headers, opens the file at filePath, either seeks
 * to the resumed offset or truncates the file, then streams the body into it while calling
 * onStart, onProgress, onSuccess and onComplete. filePath must be set before the response arrives.
 */
package app.http;

import com.renvozo.grace.http.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载的请求
 */
public class DownloadRequest extends HttpRequest {
    private String filePath;
    /**
     * Filled from the headers each time a response arrives; -1 means unknown and is passed to
     * onProgress as it is.
     */
    private long contentLength = -1;

    public DownloadRequest(String url) {
        super(url);
    }

    /**
     * @param filePath 要保存的文件路径
     */
    public DownloadRequest setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /**
     * 请使用{@link #download(DownloadListener2)}
     */
    @Deprecated
    @Override
    public void setCallback(@Nullable Callback2 callback) {
        super.setCallback(callback);
    }

    @Override
    protected Request buildRequest(Request.Builder builder, String url, Map<String, Object> params) {
        return builder.url(url).build();
    }

    /**
     * 执行下载
     *
     * @param listener 回调监听
     * */
    public void download(@Nullable final DownloadListener2 listener) {
        // Replaces any callback set earlier, and the listener is captured here, so a second call
        // to download swaps in a new wrapper.
        super.setCallback(new Callback2() {
            @Override
            public boolean onResponse(Response response) {
                RandomAccessFile file = null;
                // Only a null response returns false; every later path returns true, including one
                // that ended in onError.
                if (response == null) {
                    return false;
                }
                byte[] buffer = new byte[getBufferSize()];
                int length;
                long allLength = 0;
                ResponseBody body = response.body();
                contentLength = getContentLength(response);
                try {
                    if (!FileUtils.fileExists(filePath)) {
                        // 文件不存在时先创建
                        FileUtils.createFile(filePath);
                    }
                    file = new RandomAccessFile(new File(filePath), "rw");
                    String contentRange = response.header("Content-Range");
                    // Resumes only when the request carried Range and the reply's Content-Range
                    // has a dash. The offset is the text between the first space and the first
                    // dash, e.g. "bytes 1000-1999/5000" gives 1000, so writing starts there and
                    // the earlier bytes stay.
                    if (response.request().header("Range") != null && contentRange != null && contentRange.contains("-")) {
                        file.seek(Long.parseLong(contentRange.substring(contentRange.indexOf(' ') + 1, contentRange.indexOf('-')).trim()));
                    } else {
                        // Otherwise the body is written from byte 0, and truncating removes any
                        // old content that would remain past the new end.
                        file.setLength(0);
                    }
                    if (listener != null) {
                        listener.onStart();
                    }

                    while ((length = body.source().read(buffer)) > 0) {
                        file.write(buffer, 0, length);
                        // Counts only the bytes of this response, so on a resume it starts at 0
                        // while contentLength is the full size.
                        allLength += length;
                        if (listener != null) {
                            listener.onProgress(allLength, contentLength);
                        }
                    }
                    // onSuccess and onComplete reach the listener only here; on an error the
                    // listener gets onError and no onComplete.
                    if (listener != null) {
                        listener.onSuccess(filePath);
                        listener.onComplete();
                    }
                    return true;
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError(e);
                    }
                } finally {
                    // A failure to close the file is reported as another onError, which may follow
                    // one already sent.
                    body.close();
                    try {
                        if (file != null)
                            file.close();
                    } catch (IOException e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                }
                return true;
            }

            // Empty because onResponse hands filePath to the listener directly.
            @Override
            public void onSuccess(Object object) {

            }

            // Errors raised outside onResponse reach the listener here; the helper call does
            // nothing.
            @Override
            public void onError(Throwable throwable) {
                CallbackHelper.notifyError(this, throwable);
                if (listener != null) {
                    listener.onError(throwable);
                }
            }

            @Override
            public void onComplete() {
                CallbackHelper.notifyComplete(this);
            }
        });
    }

    @Override
    protected String httpMethod() {
        return "post";
    }

    /**
     * 从回应中获取长度
     */
    private long getContentLength(Response response) {
        // Without Range, the total is Content-Length. With Range, it is the number after the slash
        // in Content-Range, e.g. "bytes 1000-1999/5000" gives 5000, the whole size rather than
        // this part.
        if (response.request().header("Range") == null) {
            String contentLength = response.header("Content-Length");
            if (contentLength != null) {
                return Long.valueOf(contentLength);
            }
        } else {
            String contentRange = response.header("Content-Range");
            if (contentRange != null && contentRange.contains("/")) {
                String lengthStr = contentRange.substring(contentRange.indexOf("/") + 1, contentRange.length());
                return Long.valueOf(lengthStr);
            }
        }
        return -1;
    }

    /**
     * 获取缓存区的大小
     *
     * @return default size is 256 * 1024
     */
    private int getBufferSize() {
        return 256 * 1024;
    }
}
