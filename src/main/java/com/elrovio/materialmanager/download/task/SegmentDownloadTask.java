/*
 * Fetches one segment model file and verifies it before telling listeners: onFinish compares the
 * file's MD5 with the expected one, unzips when the segment asks for it, stores the MD5 in the
 * segment cache on success and deletes the segment file on failure. start sends the Face3D and
 * Human segments down another path, copying them from app assets on a background executor, and
 * that copy ends in the same onFinish, so they pass the same checks.
 */
package com.elrovio.materialmanager.download.task;

import android.text.TextUtils;

import com.renvozo.global.billing.util.AppContext;
import app.material.MaterialUtils;
import com.elrovio.materialmanager.DownloadTask;
import com.elrovio.materialmanager.ImageSegmentExecutor;
import com.elrovio.materialmanager.download.DownloadException;
import com.elrovio.materialmanager.download.SegmentCacheStore;
import com.elrovio.materialmanager.download.SegmentModel;
import com.elrovio.util.Md5Util;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.storage.file.FileUtils;

import java.io.File;

public class SegmentDownloadTask extends ListenableDownloadTask {
    private SegmentModel segment;

    public SegmentDownloadTask(SegmentModel segment) {
        super(segment.getUrl(), ImageSegmentExecutor.getMaterialDir() + segment.getName());
        this.segment = segment;
    }

    @Override
    public void onFinish(DownloadTask task, String filePath) {
        String md5 = segment.getMd5();
        String md5OfFile = Md5Util.md5OfFile(new File(filePath));
        // An empty expected MD5 turns the check off, so any file counts as matched.
        boolean md5Matched = TextUtils.isEmpty(md5) || md5.equals(md5OfFile);

        boolean succeed;
        if (segment.isNeedUnzip()) {
            // 如果需要解压并且MD5匹配才进行解压操作
            succeed = md5Matched && MaterialUtils.unzipFile(segment.getPath(), segment.getUnzipPath());
            if (succeed) {
                // 保存缓存
                SegmentCacheStore.saveCachedValue(segment.getSpKey(), md5OfFile);
                // The extracted file at the real path gets its own MD5 entry under the real key,
                // only when that path is set and the file exists.
                if (!TextUtils.isEmpty(segment.getRealPath()) && new File(segment.getRealPath()).exists()) {
                    SegmentCacheStore.putCachedString(segment.getRealSpKey(), Md5Util.md5OfFile(new File(segment.getRealPath())));
                }
            } else {
                // 校验或解压失败，删除下载的文件
                FileUtils.deleteFile(segment.getPath());
            }
        } else {
            succeed = md5Matched;
            if (succeed) {
                SegmentCacheStore.saveCachedValue(segment.getSpKey(), md5OfFile);
            } else {
                FileUtils.deleteFile(segment.getPath());
            }
        }

        if (succeed) {
            super.onFinish(task, filePath);
        } else {
            super.onFail(task, new DownloadException("未解压成功"));
        }
    }

    @Override
    public synchronized void start() {
        // Matched by identity against the two constants.
        if (segment == SegmentModel.Face3D || segment == SegmentModel.Human) {
            // onStart runs on the calling thread before the copy is queued, so listeners get the
            // start event before any finish or fail from the copy.
            onStart(this);
            TaskExecutor.submitFast(new TimedTask("copyModel") {
                @Override
                public void execute() {
                    // Here the URL serves as the asset name to copy, not as a network address.
                    if (FileUtils.copyAssetToFile(AppContext.getContext(), getUrl(), getFilePath())) {
                        onFinish(SegmentDownloadTask.this, getFilePath());
                    } else {
                        onFail(SegmentDownloadTask.this, new DownloadException("未解压成功"));
                    }
                }
            });
        } else {
            super.start();
        }
    }
}
