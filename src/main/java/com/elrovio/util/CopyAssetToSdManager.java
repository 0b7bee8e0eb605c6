/*
 * Copies bundled asset files into app storage once per process on a background task and reports
 * whether each copy is usable. Each CopyATSEnum constant holds an asset path, a target path, an
 * expected MD5 and an in-memory copy state. startCopyTask walks every constant under the class
 * lock: it keeps entries whose cached or recomputed digest matches and copies the rest through
 * copyAsset. Success is stored in prefs under a per-target key, so after a restart isCopyComplete
 * and isMd5Valid can confirm an earlier copy without copying again.
 */
package com.elrovio.util;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.WorkerThread;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.util.common.PrefsBase;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.k.g.FileUtils;
import com.renvozo.library.util.Debug.Debug;

import com.renvozo.global.billing.util.AppContext;

import java.io.File;

public class CopyAssetToSdManager {

    private static final String TAG = "CopyAssetToSdManager";
    /**
     * Set before the task is submitted, so later calls to startCopyTask return at once; it is
     * never cleared, so a second call in the same process does not retry a failed copy.
     */
    private static boolean copyTaskStarted;
    /**
     * Prefs file named by TAG. For each target it holds the expected MD5, or the STATE_DONE value
     * as text ("2") when no MD5 is configured.
     */
    private static PrefsBase spCache = new PrefsBase(AppContext.getContext(), TAG);
    private static final String SP_KEY_PREFIX = "FILE_MD5_";

    public enum CopyATSEnum {
        /**
         * Asset path, target path resolved by PathUtil.getFilesPath, and expected MD5; an empty
         * MD5 would skip hashing and rely on the stored "2" marker.
         */
        AiHDR("imageproc/imageEnhance/models/GeneralEnhanceModelFile_10bit.bin","hdr/GeneralEnhanceModelFile_10bit.bin","9a7259bca7d6b740373a94e4149b4920");

        private String assetFile;
        private String targetFile;
        private String md5;
        /**
         * Held in memory only and starts at STATE_NONE (0) in each process; isCopyComplete reads
         * it before touching prefs or disk.
         */
        @CopyStateDef
        private int copyState;
        CopyATSEnum(String assetFile, String targetFile, String md5) {
            this.assetFile = assetFile;
            this.targetFile = targetFile;
            this.md5 = md5;
        }

        public int getCopyState() {
            return copyState;
        }

        public void setCopyState(int copyState) {
            this.copyState = copyState;
        }

        public String getAssetFile() {
            return assetFile;
        }

        public String getMd5() {
            return md5;
        }

        public String getTargetFile() {
            return targetFile;
        }

        /**
         * For AiHDR this gives FILE_MD5_hdr/GeneralEnhanceModelFile_10bit.bin.
         */
        public String getSpKey() {
            return SP_KEY_PREFIX + getTargetFile();
        }

        public String getTotalSDPath() {
            return PathUtil.getFilesPath(AppContext.getContext(), getTargetFile());
        }
    }

    @WorkerThread
    private static void copyAsset(CopyATSEnum copyFile) {
        Debug.verbose(TAG, "拷贝" + copyFile.getTargetFile() + "开始。");
        // Marked as copying first, so isCopyComplete reports false while the file is being
        // written.
        copyFile.setCopyState(CopyStateDef.STATE_COPYING);
        boolean result = FileUtils.copyAsset(AppContext.getContext(), copyFile.getAssetFile(), copyFile.getTotalSDPath());
        // A failed copy drops back to STATE_NONE, so isCopyComplete falls through to the prefs and
        // file checks.
        copyFile.setCopyState(result ? CopyStateDef.STATE_DONE : CopyStateDef.STATE_NONE);
        if (result) {
            // The marker is written only after a successful copy and stores the configured MD5, so
            // the next isMd5Valid call takes the fast path without hashing.
            if (TextUtils.isEmpty(copyFile.getMd5())) {
                spCache.putString(copyFile.getSpKey(), String.valueOf(CopyStateDef.STATE_DONE));
            } else {
                spCache.putString(copyFile.getSpKey(), copyFile.getMd5());
            }
            Debug.verbose(TAG, "拷贝" + copyFile.getTargetFile() + "成功。");
        } else {
            Debug.verbose(TAG, "拷贝" + copyFile.getTargetFile() + "失败。");
        }
    }

    /**
     * The in-memory state is checked first. Only STATE_NONE, before the copy task has settled this
     * entry or after a failed copy, falls through to the prefs and file checks.
     */
    public static boolean isCopyComplete(CopyATSEnum copyFile) {
        if (copyFile.getCopyState() == CopyStateDef.STATE_COPYING) {
            return false;
        } else if (copyFile.getCopyState() == CopyStateDef.STATE_DONE) {
            return true;
        }
        else { //文件是否存在且生效
            boolean isValid = isMd5Valid(copyFile);
            if (isValid) {
                return true;
            } else {
                // With no MD5 configured, a target that exists on disk counts as complete even
                // without the prefs marker.
                return TextUtils.isEmpty(copyFile.getMd5()) && FileUtils.exists(copyFile.getTotalSDPath());
            }
        }
    }

    private static boolean isMd5Valid(CopyATSEnum copyFile) {
        String currentMd5 = spCache.getString(copyFile.getSpKey(), null);
        File targetFile = new File(copyFile.getTotalSDPath());

        if (TextUtils.isEmpty(copyFile.getMd5())) {
            return String.valueOf(CopyStateDef.STATE_DONE).equals(currentMd5);
        }

        // Fast path: the cached value matches and the file is still present. Otherwise the file is
        // hashed, and on a match the cache is refreshed so the next call skips hashing.
        if (copyFile.getMd5().equals(currentMd5) && targetFile.exists()) {
            return true;
        } else {
            String md5 = Md5Util.md5OfFile(targetFile);
            if (copyFile.getMd5().equals(md5)) {
                spCache.putString(copyFile.getSpKey(), copyFile.getMd5());
                return true;
            } else {
                Debug.verbose(TAG, "验证" + copyFile.getTargetFile() + "文件md5不同：" + "配置[" + copyFile.getMd5() + "]，真实[" + md5 + "]");
                return false;
            }
        }
    }

    public static void startCopyTask() {
        if (copyTaskStarted) {
            return;
        }
        copyTaskStarted = true;
        TaskExecutor.submitFast(new TimedTask("CopyTask") {

            @Override
            public void execute() {
                synchronized (CopyAssetToSdManager.class) {
                    for (CopyATSEnum copyFile : CopyATSEnum.values()) {
                        if (isMd5Valid(copyFile)) {
                            Debug.verbose(TAG, "验证" + copyFile.getTargetFile() + "拷贝完成");
                            copyFile.setCopyState(CopyStateDef.STATE_DONE);
                        } else {
                            copyAsset(copyFile);
                        }
                    }
                }
            }
        });
    }

    @IntDef({
            CopyStateDef.STATE_NONE,
            CopyStateDef.STATE_COPYING,
            CopyStateDef.STATE_DONE,
    })
    @interface CopyStateDef {
        int STATE_NONE = 0;
        int STATE_COPYING = 1;
        int STATE_DONE = 2;
    }

}
