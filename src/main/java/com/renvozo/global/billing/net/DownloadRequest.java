package com.renvozo.global.billing.net;

import com.renvozo.global.billing.util.StorageUtil;

/**
 * A GET request whose body is saved as the file key.ext in the download cache folder.
 */
public class DownloadRequest extends GetRequest<Object> {

    public final String path;
    public final String fileName;

    @SuppressWarnings("unchecked")
    public DownloadRequest(ModelSpec<?> modelSpec, String key, String ext) {
        super((ModelSpec<Object>) modelSpec);
        path = StorageUtil.getCacheSubdir("download");
        fileName = ext == null || ext.isEmpty() ? key : key + (ext.startsWith(".") ? ext : "." + ext);
    }
}
