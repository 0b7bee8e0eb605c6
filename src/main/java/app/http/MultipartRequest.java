/*
 * Uploads a file as a multipart form POST. Each parameter becomes a text form part, and the file
 * follows as the last part, wrapped in ProgressRequestBody together with the listener. setFile and
 * setMediaType must be called before the request is built, because buildRequest reads both.
 */
package app.http;

import java.io.File;
import java.util.Map;

import app.net.body.ProgressRequestBody;
import org.jetbrains.annotations.Nullable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 向服务器传输文件请求
 */
public class MultipartRequest extends HttpRequest {

    private File file;
    private String mediaType; // 类型
    private DownloadListener2 listener;

    public MultipartRequest(String url) {
        super(url);
    }

    /**
     * 设置文件
     */
    public MultipartRequest setFile(File file) {
        this.file = file;
        return this;
    }

    /**
     * 文件类型
     *
     * @see MediaType
     */
    public MultipartRequest setMediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder, String url, Map<String, Object> params) {
        builder.url(url);
        //依据data数据创建请求体
        MultipartBody.Builder builderTemp = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            builderTemp.addFormDataPart(key, String.valueOf(params.get(key)));
        }
        // 支持进度反馈
        builderTemp.addPart(new ProgressRequestBody(RequestBody.create(MediaType.parse(mediaType), file), listener));
        return builder.url(url).post(builderTemp.build()).build();
    }

    /**
     * 使用{@link #setListener(DownloadListener2)}
     */
    @Deprecated
    @Override
    public final void setCallback(@Nullable Callback2 callback) {
        super.setCallback(callback);
    }

    /**
     * The same object gets progress and the request outcome; setCallback alone leaves listener
     * null, so no progress reaches that callback.
     */
    public final void setListener(@Nullable DownloadListener2 listener) {
        this.listener = listener;
        super.setCallback(listener);
    }


    @Override
    protected String httpMethod() {
        return "post";
    }

}
