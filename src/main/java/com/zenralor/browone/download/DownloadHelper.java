/*
 * Queues downloads through the Android DownloadManager, APK files into the public Downloads folder
 * and images into a path from WebFileHelper, and records each one in two static maps keyed by the
 * ID the manager returns, one for the source URL and one for the local path. The completion
 * receiver reads and clears both maps, so any new kind of download must fill both under the same
 * ID.
 */
package com.zenralor.browone.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.k.g.StorageUtils;
import com.zenralor.browone.R;
import com.zenralor.browone.utils.BrowserUtils;
import com.zenralor.browone.utils.WebFileHelper;

import java.io.File;
import java.util.HashMap;

/**
 * 下载工具类。
 * 提供APK下载功能和图片保存功能。
 */
public class DownloadHelper {

    private static final String TAG = "DownloadHelper";
    /**
     * Maps download ID to source URL; a URL counts as in progress while its entry is here, and
     * lookups by URL scan every value.
     */
    public static HashMap<Long, String> downloadUrls = new HashMap<Long, String>();
    /**
     * Maps download ID to the file path the download was sent to; the receiver uses it to choose
     * between installing and announcing the file.
     */
    public static HashMap<Long, String> downloadPaths = new HashMap<Long, String>();

    /**
     * 启动下载（使用DownloadManager实现）
     * 下载完成后文件保存在公共Downloads目录，名称为guessFileName
     *
     * @param url Apk下载地址
     */
    public static boolean startDownload(String url) {
        return startDownloadWithCallback(url, null);
    }

    /**
     * 启动下载（支持回调通知）
     * 使用说明：
     * 1. 通过回调接口获取下载路径
     * 2. 使用Android系统的DownloadManager实现
     * 3. 下载文件保存在公共Download目录
     *
     * @param url      Apk下载地址
     * @param callback 下载开始回调（可选）
     */
    public static boolean startDownloadWithCallback(String url, DownloadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            BrowserUtils.logError(TAG, "download url is null or length = 0");
            return false;
        }

        // Blocks a second APK download of a URL whose earlier one has not been reported complete;
        // saveImage makes no such check.
        if (downloadUrls.containsValue(url)) {
            BrowserUtils.logError(TAG, "file is downloading! so return. " + url);
            return false;
        }

        // 确保下载目录存在
        if (!ensurePublicDirectory(Environment.DIRECTORY_DOWNLOADS)) {
            // Either storage is not writable or the Downloads folder is missing and could not be
            // created.
            return false;
        }

        Context context = BaseApplication.getApplication();
        // Resolved before enqueuing because it also deletes any existing file of that name, so the
        // download lands on exactly this name and savePath below matches it.
        String fileName = resolveApkFileName(context, url);

        try {
            DownloadManager downLoader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));


            request.setTitle(fileName);
            request.setMimeType("application/vnd.android.package-archive");
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            long id = downLoader.enqueue(request);
            // Recorded only after enqueue succeeds, so a failed enqueue leaves no entry that would
            // block a retry.
            downloadUrls.put(id, url);

            // Built the same way as in resolveApkFileName, e.g. a URL ending in /files/app.apk
            // gives app.apk and the path <public Downloads>/app.apk.
            String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .getPath() + File.separator + fileName;
            downloadPaths.put(id, savePath);
            BrowserUtils.logDebug(TAG, "start download app: " + url);
            BrowserUtils.showToast(context.getString(R.string.meitu_webview_start_download) + fileName);
            // 通过回调通知开始下载
            if (callback != null) {
                // Runs on the caller's thread before this method returns, after the ID and path
                // are recorded.
                callback.onDownloadStarted(url, savePath);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            BrowserUtils.showToast(context.getString(R.string.meitu_webview_download_failed));
            return false;
        }
    }

    /**
     * 已废弃方法
     * 推荐使用 startDownload 方法
     */
    @Deprecated
    public static boolean startDownloadLegacy(String url) {
        return startDownload(url);
    }


    /**
     * 保存图片到本地
     *
     * @param url 图片下载地址
     */
    public static boolean saveImage(String url) {
        if (TextUtils.isEmpty(url)) {
            BrowserUtils.logError(TAG, "download url is null or length = 0");
            return false;
        }
        if (!StorageUtils.isExternalStorageWritable()) {
            BrowserUtils.logError(TAG, "SD Card can not Write");
            return false;
        }
        Context context = BaseApplication.getApplication();

        try {
            DownloadManager downLoader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

            // 创建文件路径
            File file = new File(WebFileHelper.createPhotoPathForUrl(url));

            request.setDestinationUri(Uri.fromFile(file));
            request.setVisibleInDownloadsUi(false);
            // The MIME type comes from the URL's extension; for an extension MimeTypeMap does not
            // know, null is passed.
            request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(url)));

            request.allowScanningByMediaScanner();

            long id = downLoader.enqueue(request);
            // Filling both maps lets the completion receiver treat this ID like an APK download,
            // choosing the image branch by the file path.
            downloadUrls.put(id, url);
            downloadPaths.put(id, file.getPath());

            BrowserUtils.logDebug(TAG, "start save image: " + url);
            BrowserUtils.showToast(context.getString(R.string.meitu_webview_saving));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            BrowserUtils.showToast(context.getString(R.string.meitu_webview_download_failed));
            return false;
        }
    }

    /**
     * 当前链接是否在下载中
     *
     * @param url 监测的链接
     */
    public static boolean isDownloading(String url) {
        // True from enqueue until the receiver removes the ID on completion.
        return downloadUrls != null && downloadUrls.containsValue(url);
    }

    /**
     * 确保公共下载目录存在
     * @param publicDir 目录名称
     * @return 目录是否存在或创建成功
     */
    private static boolean ensurePublicDirectory(String publicDir) {
        if (!StorageUtils.isExternalStorageWritable()) return false;
        File dir = Environment.getExternalStoragePublicDirectory(publicDir);
        // Because && binds tighter than ||, an existing directory returns true at once; otherwise
        // mkdirs is tried, which fails when a plain file already holds that name.
        return dir.exists() && dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 解析APK文件名
     * @param context 上下文
     * @param url 下载地址
     * @return 最终使用的文件名
     */
    private static String resolveApkFileName(Context context, String url) {
        String fileName = URLUtil.guessFileName(url, null, null);
        if (fileName == null) fileName = "application.apk";

        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getPath() + File.separator + fileName;
        File file = new File(path);
        if (file.exists()) {
            // The result is only logged; if deletion fails the same name is still returned.
            boolean result = file.delete();
            BrowserUtils.logError(TAG, fileName + " apk file exist, delete it, result: " + result);
        }
        return fileName;
    }
}
