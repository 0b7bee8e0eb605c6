/*
 * Finishes downloads started by DownloadHelper: on a completion broadcast it looks up the download
 * ID in DownloadHelper's two maps, removes both entries, then installs the file if it is an APK,
 * or else asks the media scanner to index it and shows where it was saved.
 */
package com.zenralor.browone.downloads;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvozo.library.k.d.AppInfoUtils;
import com.zenralor.browone.R;
import com.zenralor.browone.download.DownloadHelper;
import com.zenralor.browone.utils.BrowserUtils;

/**
 * 处理下载完成
 */
public class OnePlus2OPReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // -1 is used when the broadcast carries no ID.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            // Downloads not recorded by DownloadHelper are ignored.
            if (DownloadHelper.downloadUrls != null && DownloadHelper.downloadUrls.containsKey(downloadId)) {
                // Removing the URL first frees it for a new download even when no path was stored.
                DownloadHelper.downloadUrls.remove(downloadId);

                if (DownloadHelper.downloadPaths != null) {
                    String filePath = DownloadHelper.downloadPaths.get(downloadId);
                    DownloadHelper.downloadPaths.remove(downloadId);

                    if (filePath != null) {
                        if (BrowserUtils.isApkFile(filePath)) {
                            AppInfoUtils.installApk(filePath);
                        } else {
                            BrowserUtils.notifyMediaScanner(filePath);
                            BrowserUtils.showToast(context.getString(R.string.meitu_webview_pic_save_at) + " " + filePath);
                        }
                    }
                }

            }
        }
    }


}
