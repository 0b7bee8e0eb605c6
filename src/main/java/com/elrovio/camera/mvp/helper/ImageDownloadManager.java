/*
 * Downloads the file at a StringConfigItem's value URL into ArIconHelper's icon directory. It
 * copies that file to a .zip named by MD5, unzips it to ArIconHelper.getIconPath and reports to
 * ArMaterialConfig. pendingDownloads maps configId to URL while a request is in flight. download
 * adds the entry and both callback outcomes remove it, all under lock, so a repeat call for the
 * same configId is ignored while one runs. An item whose zip already exists is not fetched again.
 */
package com.elrovio.camera.mvp.helper;

import android.text.TextUtils;

import app.beauty.prefs.ArMaterialConfig;
import app.material.MaterialUtils;
import com.renvozo.global.billing.util.AppContext;
import com.elrovio.push.bean.StringConfigItem;
import com.renvozo.grace.http.GraceHttpRequest;
import com.renvozo.library.k.g.FileUtils;
import com.renvozo.library.util.Debug.Debug;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageDownloadManager {

    private static ImageDownloadManager instance;
    /**
     * configId to URL for each request in flight. Read and written only inside synchronized
     * (lock).
     */
    protected final Map<Integer, String> pendingDownloads = new ConcurrentHashMap<>();
    private final Object lock = new Object();

    /**
     * An empty value gives "". Otherwise the result is a .zip in the icon directory, named with
     * the MD5 of the value.
     */
    public String getZipPath(StringConfigItem stringConfigItem) {
        if (TextUtils.isEmpty(stringConfigItem.value)) {
            return "";
        }
        return ArIconHelper.getIconDirectory(AppContext.getContext()) + "/"
                + com.elrovio.util.Md5Util.md5(stringConfigItem.value) + ".zip";
    }


    public boolean isDownloading(StringConfigItem stringConfigItem) {
        synchronized (lock) {
            return pendingDownloads.containsKey(stringConfigItem.configId);
        }
    }

    /**
     * Creates the shared instance on the first call.
     */
    public static ImageDownloadManager getInstance() {
        if (instance == null) {
            instance = new ImageDownloadManager();
        }
        return instance;
    }

    /**
     * Returns with no request for a null item, an empty URL, or a zip that already exists at
     * getZipPath.
     */
    public void download(StringConfigItem stringConfigItem) {
        if (stringConfigItem == null) {
            return;
        }

        if (TextUtils.isEmpty(stringConfigItem.value)) {
            return;
        }

        if (FileUtils.exists(getZipPath(stringConfigItem))) {
            return;
        }

        synchronized (lock) {
            if (pendingDownloads.containsKey(stringConfigItem.configId)) {
                return;
            }
            GraceHttpRequest request = new GraceHttpRequest();
            request.setUrl(stringConfigItem.value);
            // Names the temporary file after the text following the last '/'. Example: a URL
            // ending in /pack.png saves as <iconDir>/pack.png. With no '/', lastIndexOf gives -1,
            // so the whole value is used.
            String savePath = ArIconHelper.getIconDirectory(AppContext.getContext()) + "/" + stringConfigItem.value
                    .substring(stringConfigItem.value.lastIndexOf("/") + 1);

            com.renvozo.grace.http.GraceHttpClient.getInstance().executeAsync(request, new ImageDownloadCallback(stringConfigItem, savePath,
                    getZipPath(stringConfigItem)));

            // Recorded inside the same lock as the containsKey check, so a concurrent call for the
            // same configId sees it.
            pendingDownloads.put(stringConfigItem.configId, stringConfigItem.value);
        }
    }

    private class ImageDownloadCallback extends com.renvozo.grace.http.f.DownloadCallback {

        private StringConfigItem pushInfo;

        private String savePath;
        private String zipPath;

        /**
         * Creates the parent directory of savePath if it does not exist, before the download
         * writes there.
         */
        public ImageDownloadCallback(StringConfigItem pushInfo, String savePath, String zipPath) {
            super(savePath);
            this.savePath = savePath;
            this.zipPath = zipPath;
            this.pushInfo = pushInfo;

            File file = new File(this.savePath);
            File invoke = file.getParentFile();
            if (!invoke.exists()) {
                invoke.mkdirs();
            }
        }

        @Override
        public void onFinish(long contentLength, long completeSize, long speed) {
            try {
                Debug.debug("ImageDownload", "download image succeed catch path = " + savePath);
                FileUtils.copy(savePath, zipPath);
                FileUtils.delete(savePath);
                String unZipPath = ArIconHelper.getIconPath(AppContext.getContext(), pushInfo);
                if (MaterialUtils.unzipFile(zipPath, unZipPath)) {
                    FileUtils.delete(zipPath);
                }
                ArMaterialConfig.onIconDownloaded(AppContext.getContext(), pushInfo);
            } catch (Exception e) {
                Debug.error(e);
            }

            synchronized (lock) {
                pendingDownloads.remove(pushInfo.configId);
            }
        }

        @Override
        public void onStart(long contentLength, long completeSize) {

        }

        @Override
        public void onProgress(long contentLength, long completeSize, long speed) {

        }

        @Override
        public void onFailure(GraceHttpRequest request, int httpCode, Exception e) {
            FileUtils.delete(savePath);
            FileUtils.delete(zipPath);
            synchronized (lock) {
                pendingDownloads.remove(pushInfo.configId);
            }
        }
    }
}
