/*
 * Ties one ImageProcessPipeline and one ImageStateFlags to a working directory that is prepared at
 * construction. reset clears the flags and recycles the pipeline's bitmaps. It can also start a
 * background sweep of that directory that deletes each file not listed in CacheIndex. cacheEnabled
 * and tempEnabled are read from bits of the int flags argument.
 */
package com.telriren.iconsticker.patchedworld.imageware.image_process;

import android.text.TextUtils;

import com.telriren.iconsticker.patchedworld.codingUtil.DigestableType;
import com.telriren.iconsticker.patchedworld.codingUtil.DigestableField;
import com.telriren.iconsticker.patchedworld.imageware.image_process.types.CacheIndex;
import com.telriren.iconsticker.patchedworld.util.TaskExecutor;
import com.telriren.iconsticker.patchedworld.util.file.DirectoryUtils;

import java.io.File;

@DigestableType(dimensions = "content")
public class ImageProcessProcedure {
    private static final String TAG = "ImageProcessProcedure";

    @DigestableField(dimensions = "content")
    public ImageProcessPipeline pipeline;

    /**
     * Private state flags that only reset changes.
     */
    private ImageStateFlags flags;
    private String directory;

    /**
     * Decoded once in the constructor from bit 4 and bit 8 of the flags argument.
     */
    private final boolean cacheEnabled;
    private final boolean tempEnabled;

    public ImageProcessProcedure(String tag, String targetDir, int flags, int bitmapNum, boolean detectImageSize) {
        this(tag, targetDir, flags, bitmapNum, detectImageSize, false);
    }

    // 在后台删除目录下不在缓存索引中的文件
    private void deleteRecursively(String path) {
        // Returns at once for a null or empty directory, so no task is queued.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The scan runs on TaskExecutor, so reset returns before any file is deleted.
        TaskExecutor.getInstance().execute(() -> {
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File childFile : files) {
                        if (childFile.isDirectory()) {
                            // Each subdirectory is handled by another queued task. Directories
                            // themselves are never deleted, only the files in them.
                            deleteRecursively(childFile.getAbsolutePath());
                        } else {
                            // Files whose absolute path is listed in CacheIndex are kept.
                            if (!CacheIndex.isCached(childFile.getAbsolutePath())) {
                                childFile.delete();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears the flags, then recycles the pipeline's bitmaps. With shouldDeleteFiles set it also
     * queues deletion of the files in the directory that are not cached.
     */
    public void reset(boolean shouldDeleteFiles) {
        if (flags != null) {
            flags.ready = false;
            flags.valid = false;
            flags.dirty = false;
            // Reset leaves label as null, not as the empty string a new ImageStateFlags starts
            // with.
            flags.label = null;
        }
        if (pipeline != null) {
            pipeline.clear();
        }
        if (shouldDeleteFiles) {
            deleteRecursively(this.directory);
        }
    }

    /**
     * 核心初始化函数。
     *
     * @param targetDir 所有文件类操作的指定文件夹
     * @param flags     标志位，4 为 cacheEnabled，8 为 tempEnabled
     */
    public ImageProcessProcedure(String tag, String targetDir, int flags, int bitmapNum, boolean detectImageSize, boolean preload) {
        // The directory is prepared before any field is set. tag, bitmapNum, detectImageSize and
        // preload are not stored.
        DirectoryUtils.prepare(targetDir);
        // For example, flags 12 sets both cacheEnabled and tempEnabled, 4 sets only cacheEnabled,
        // and 1 sets neither.
        this.cacheEnabled = (flags & 4) != 0;
        this.tempEnabled = (flags & 8) != 0;
        this.directory = targetDir;
        this.flags = new ImageStateFlags();
        this.pipeline = new ImageProcessPipeline();

    }

}
