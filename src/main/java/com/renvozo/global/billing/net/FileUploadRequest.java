/*
 * A request that carries a non-null file to upload.
 */
package com.renvozo.global.billing.net;

import java.io.File;

public class FileUploadRequest<T> extends RequestModel<T> {

    public final static String CONTENT_KEY = "content";

    public File file;

    public FileUploadRequest(ModelSpec<T> modelSpec, File file) {
        super(modelSpec);

        // 校验必要参数，内容不能为空
        if (file == null) {
            throw new IllegalArgumentException("upload file must't is null.");
        }
        this.file = file;

        // OkHttpDataFetcher attaches the file's bytes to the part keyed content and uses this name
        // as the part's file name.
        params.put(CONTENT_KEY, file.getName());
    }

}
