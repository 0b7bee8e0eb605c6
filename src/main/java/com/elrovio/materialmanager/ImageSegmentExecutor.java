/*
 * Downloads model files through the queue returned by DownloadQueueManager.getUnlimitedQueue(),
 * and reports each download to registered MaterialListener objects on the main thread.
 * downloadModel skips models already ready, running or pending, and wraps progress in a
 * ProgressEntity. It maps task events to status codes: 1 finish, 2 fail, 3 cancel, 4 start and
 * progress. isModelReady needs the model's md5 to match its cached value and its files to exist. A
 * failed file check clears that cached value. The static path getters build file locations under
 * getMaterialDir(), except three that return relative segment/ paths.
 */
package com.elrovio.materialmanager;

import android.text.TextUtils;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.materialmanager.download.DownloadCallback;
import com.elrovio.materialmanager.download.DownloadQueueManager;
import com.elrovio.materialmanager.download.SegmentCacheStore;
import com.elrovio.materialmanager.download.SegmentModel;
import com.elrovio.materialmanager.download.task.ListenableDownloadTask;
import com.elrovio.materialmanager.download.task.SegmentDownloadTask;
import com.elrovio.util.MainThreadHelper;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.sweetphoto.bean.BaseBean;

import app.beauty.prefs.AppSettings;
import com.renvozo.global.billing.util.AppContext;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ImageSegmentExecutor {

    private static final String TAG = "ImageSegmentExecutor";

    private DownloadQueue downloadQueue = DownloadQueueManager.getInstance().getUnlimitedQueue();

    /**
     * A concurrent queue, so listeners can be added or removed while notifyListeners walks a
     * snapshot of it.
     */
    private ConcurrentLinkedQueue<MaterialListener> listeners = null;

    private boolean enabled = true;

    private static final String IRON_MAN_MARK2_FILE = "IronMan_mark2_v1.4.2.manis";
    private static final String SPIDER_MAN_MARK2_FILE = "SpiderMan_mark2_v1.3.3.manis";
    private static final String NECKLACE_ZIP_FILE = "necklace.zip";
    private static final String BIN_1103_FILE = "1103.bin";
    private static final String SOFT_FOCUS_KERNEL_FILE = "softFocusZip/1103.bin";
    public static final String UV_MAP_FILE = "LibMT3DFace_new.bundle/UVmap_3DObj.bin";
    public static final String CONTOUR_VERTEX_FILE = "LibMT3DFace_new.bundle/ContourVertex.bin";
    public static final String LANDMARK_FILE = "LibMT3DFace_new.bundle/Lanmark.bin";
    public static final String EXPRESS_MAT_FILE = "LibMT3DFace_new.bundle/ExpressMat_InitParam.bin";
    public static final String MODEL_CORE_FILE = "LibMT3DFace_new.bundle/ModelCore.bin";
    public static final String MODEL_MD5_ONE = "242d1663553f6f95359093a537ab6b7b";
    public static final String MODEL_MD5_TWO = "bb9099c3be36880d386ae7e1b83caa14";
    public static final String MODEL_MD5_THREE = "26a082a35cc8795c472bfc59f9bd4bda";
    private static final String SKIN_MODEL_FILE = "psl1.0.7..16_998a.manis";
    private static final String RH_MODEL_FILE = "rh1.0.5..16_ca6f.manis";
    private static final String PFC_MODEL_FILE = "pfc1.0.0..16_75df.manis";
    private static final String NECK_MODEL_FILE = "MTNeck_ptr_model.manis";


    private static final String HUMAN_MODEL_ZIP = "human_model.zip";
    private static final String GESTURE_MODEL_FILE = "hg_gesture.manis";
    private static final String DETECTION_A_FILE = "hg_detectionA.manis";
    private static final String DETECTION_B_FILE = "hg_detectionB.manis";
    private static final String KPT_MODEL_FILE = "hg_kpt.manis";
    private static final String HAND_POSE_ZIP = "hand_pose.zip";
    private static final String ANIMAL_MODEL_ZIP = "animal_model.zip";
    private static final String IRON_MAN_MARK1_FILE = "IronMan_mark1_v1.4.2.manis";
    private static final String SPIDER_MAN_MARK1_FILE = "SpiderMan_mark1_v1.3.3.manis";


    /**
     * Set and read back through setPaused and isPaused; none of the download methods here check
     * it.
     */
    private boolean paused = false;

    private boolean initialized = false;

    /**
     * Private; getInstance is the only way to obtain the executor.
     */
    private ImageSegmentExecutor() {
        listeners = new ConcurrentLinkedQueue<>();

    }

    public boolean hasListener(MaterialListener listener) {
        return listeners.contains(listener);

    }

    @Deprecated
    public void removeListener(MaterialListener listener) {
        listeners.remove(listener);
    }

    @Deprecated
    public void addListener(MaterialListener listener) {
        // Duplicates are not rejected, so a listener added twice is notified twice for each event.
        listeners.add(listener);
    }

    public static boolean isAvailable() {
        return true;
    }

    /**
     * Checks running tasks only: a pending download returns false here but true from isQueued.
     */
    public boolean isDownloading(SegmentModel model) {
        if(downloadQueue == null) {
            return false;
        }
        return downloadQueue.isDownloading(model.getUrl());
    }

    /**
     * Cancels by URL any running or pending download of the Human, Animal, SoftFocus and Necklace
     * models; downloads of other models are left alone.
     */
    public void cancelSegmentDownloads() {
       if(isQueued(SegmentModel.Human)) {
           downloadQueue.cancelByUrl(SegmentModel.Human.getUrl());
       }
       if(isQueued(SegmentModel.Animal)) {
           downloadQueue.cancelByUrl(SegmentModel.Animal.getUrl());
       }
       if(isQueued(SegmentModel.SoftFocus)) {
           downloadQueue.cancelByUrl(SegmentModel.SoftFocus.getUrl());
       }
       if(isQueued(SegmentModel.Necklace)) {
           downloadQueue.cancelByUrl(SegmentModel.Necklace.getUrl());
       }
    }

    /**
     * Holds one model and its last reported percentage. downloadModel passes the same instance
     * with every event of one download, so listeners see the progress update in place.
     */
    public class ProgressEntity extends BaseBean {
        public ProgressEntity(SegmentModel model) {
            this.model = model;
        }

        public SegmentModel getModel() {
            return model;
        }

        public int getProgress() {
            return mProgress;
        }

        public void setModel(SegmentModel model) {
            this.model = model;
        }

        public void setProgress(int progress) {
            mProgress = progress;
        }

        private SegmentModel model;
        private int mProgress;
    }

    /**
     * Iterates an array copy, so a listener that adds or removes listeners during its callback
     * does not disturb this pass.
     */
    private void notifyListeners(Object item, int downloadStatus, String result) {

        Object[] listenersArray = listeners.toArray(); // 获取listeners的副本

        for (int i = 0; i < listenersArray.length; i++) {
            MaterialListener listener = (MaterialListener) listenersArray[i]; // 获取监听器对象
            if (listener != null) { // 如果监听器对象不为空
                listener.onItemUpdatedWithMessage(item, downloadStatus, result); // 调用onItemUpdatedWithMessage()方法
            }
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 下载单个模型
     */
    public void downloadModel(SegmentModel model, String result) {

        // Returns early for a null model, a model whose md5 and files are already in place, or a
        // URL already running or pending. A repeat call while a download is in the queue therefore
        // does nothing.
        if (model == null) {
            return;
        }
        if (ImageSegmentExecutor.isModelReady(model)) {
            return;
        }
        if (downloadQueue.isDownloading(model.getUrl())) {
            return;
        }
        if (downloadQueue.isQueued(model.getUrl())) {
            return;
        }
        // The result string is passed unchanged with every notification of this download.
        ProgressEntity progressEntity = new ProgressEntity(model);
        ListenableDownloadTask task = new SegmentDownloadTask(model);

        task.addListener(new DownloadCallback() {
            @Override
            public void onFail(DownloadTask task, Exception e) {
                // Each callback hands its notification to MainThreadHelper.runOnMain instead of
                // calling listeners directly.
                MainThreadHelper.runOnMain(() -> {
                    notifyListeners(progressEntity, 2, result);
                });
            }

            @Override
            public void onCancel(DownloadTask task) {
                MainThreadHelper.runOnMain(() -> {
                    notifyListeners(progressEntity, 3, result);
                });
            }


            @Override
            public void onFinish(DownloadTask task, String filePath) {
                MainThreadHelper.runOnMain(() -> {
                    notifyListeners(progressEntity, 1, result);
                });
            }

            @Override
            public void onProgress(DownloadTask task, long downloadSize, long totalSize) {
                // The percent is truncated toward zero: 1536 of 2048 bytes gives 75. A totalSize
                // of 0 gives a float infinity, or NaN when downloadSize is also 0, which the cast
                // turns into Integer.MAX_VALUE or 0.
                int progress = (int) (downloadSize * 100.0f / totalSize);
                // Notifies only when the whole percent changes, so a normal download sends at most
                // about 101 progress events.
                if (progress != progressEntity.getProgress()) {
                    progressEntity.setProgress(progress);
                    MainThreadHelper.runOnMain(() -> {
                        notifyListeners(progressEntity, 4, result);
                    });
                }
            }

            @Override
            public void onStart(DownloadTask task) {
                MainThreadHelper.runOnMain(() -> {
                    notifyListeners(progressEntity, 4, result);
                });
            }
        });

        // Enqueued with group id -1; the queue starts it once a slot is free.
        downloadQueue.enqueue(task);
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }



    public static boolean isFaceReady() {
        return isFace3DReady();
    }

    public static boolean isFace3DReady() {
        return isModelReady(SegmentModel.Face3D);
    }

    public static boolean isModelReady(SegmentModel model) {
        if (model == null) {
            return false;
        }
        // The md5 comparison runs first, and the files are checked only when it matches. A failed
        // file check also clears the cached value.
        if (model.getMd5().equals(SegmentCacheStore.getCachedValue(model.getSpKey())) && checkModelFiles(model)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isHandPoseReady() {
        return isModelReady(SegmentModel.HandPose);
    }

    public static boolean isHumanReady() {
        return isModelReady(SegmentModel.Human);
    }


    public static boolean isNecklaceReady() {
        return isModelReady(SegmentModel.Necklace);

    }


    public static boolean isSoftFocusReady() {
        return isModelReady(SegmentModel.SoftFocus);

    }

    public static boolean isDeviceSupported() {
        return AppSettings.checkGl3Support(AppContext.getContext(), true);
    }

    /**
     * Each known model has its own file set, and any model not listed leaves result false. Face3D
     * needs five files in the LibMT3DFace_new.bundle directory. Human needs the three HandModel
     * files, Animal the four mark files, HandPose the kpt file and SoftFocus the defocus kernel.
     */
    private static boolean checkModelFiles(SegmentModel model) {
        if (model == null) {
            return false;
        }
        boolean result = false;
        if (model == SegmentModel.Face3D) {
            String dirPath = getMaterialDir();
            if (com.renvozo.library.k.g.FileUtils.exists(dirPath + UV_MAP_FILE)
                    && com.renvozo.library.k.g.FileUtils.exists(dirPath + CONTOUR_VERTEX_FILE)
                    && com.renvozo.library.k.g.FileUtils.exists(dirPath + LANDMARK_FILE)
                    && com.renvozo.library.k.g.FileUtils.exists(dirPath + EXPRESS_MAT_FILE)
                    && com.renvozo.library.k.g.FileUtils.exists(dirPath + MODEL_CORE_FILE)) {
                result = true;
            }
        } else if (model == SegmentModel.Human) {
            if (com.renvozo.library.k.g.FileUtils.exists(getHandGesturePath())
                    && com.renvozo.library.k.g.FileUtils.exists(getHandDetectionAPath())
                    && com.renvozo.library.k.g.FileUtils.exists(getHandDetectionBPath())) {
                result = true;
            }
        } else if (model == SegmentModel.Animal) {
            if (com.renvozo.library.k.g.FileUtils.exists(getIronMan1Path())
                    && com.renvozo.library.k.g.FileUtils.exists(getIronMan2Path())
                    && com.renvozo.library.k.g.FileUtils.exists(getSpiderMan1Path())
                    && com.renvozo.library.k.g.FileUtils.exists(getSpiderMan2Path())) {
                result = true;
            }
        } else if (model == SegmentModel.Necklace) {
            // Necklace also needs the model's real md5 to match the string cached under its real
            // sp key; on any miss that string is cleared as well.
            if (com.renvozo.library.k.g.FileUtils.exists(model.getPath()) && model.getRealMd5().equals(SegmentCacheStore.getCachedString(model.getRealSpKey()))) {
                result = true;
            }
            if (!result) {
                SegmentCacheStore.putCachedString(model.getRealSpKey(), "");

            }
        } else if (model == SegmentModel.HandPose) {
            result = com.renvozo.library.k.g.FileUtils.exists(getHandKptPath());
        } else if (model == SegmentModel.SoftFocus) {
            result = com.renvozo.library.k.g.FileUtils.exists(getDefocusKernelPath());
        }
        // A failed check clears the cached md5 under the model's sp key, so isModelReady cannot
        // pass until that value is stored again.
        if (!result) {
            SegmentCacheStore.saveCachedValue(model.getSpKey(), "");
        }
        return result;
    }

    public static boolean isAnimalReady() {
        return isModelReady(SegmentModel.Animal);
    }

    /**
     * True when the model's URL is running or pending in the queue.
     */
    public boolean isQueued(SegmentModel model) {
        if(downloadQueue == null) {
            return false;
        }
        return downloadQueue.isQueued(model.getUrl());
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public boolean isPaused() {
        return paused;
    }


    public static String getHumanModelPath() {
        return getMaterialDir() + HUMAN_MODEL_ZIP;
    }

    public static String getAnimalModelPath() {
        return getMaterialDir() + ANIMAL_MODEL_ZIP;
    }

    /**
     * Returns a path relative to segment/, not one inside getMaterialDir(); getSkinModelPath and
     * getRhModelPath do the same.
     */
    public static String getFacePfcModelPath() {
        String name = "segment/" + PFC_MODEL_FILE;
        if (TextUtils.isEmpty(name)) {
            Debug.error(TAG, " face feature model is null");
        }
        return name;
    }

    public static String getSkinModelPath() {
        String name = "segment/" + SKIN_MODEL_FILE;
        if (TextUtils.isEmpty(name)) {
            Debug.error(TAG, " skin model is null");
        }
        return name;
    }

    public static String getRhModelPath() {
        return "segment/" + RH_MODEL_FILE;
    }


    public static String getGesturePath() {
        return getMaterialDir() + GESTURE_MODEL_FILE;
    }

    /**
     * This file sits directly in the material dir, while checkModelFiles checks the HandModel
     * copies from getHandDetectionAPath and getHandDetectionBPath.
     */
    public static String getDetectionBPath() {
        return getMaterialDir() + DETECTION_B_FILE;
    }

    public static String getDetectionAPath() {
        return getMaterialDir() + DETECTION_A_FILE;
    }

    public static String getNeckModelPath() {
        return getMaterialDir() + NECK_MODEL_FILE;
    }

    /**
     * A subdirectory of the material dir, ending with a separator so that file names can be
     * appended.
     */
    public static String getHandModelDir() {
        return getMaterialDir() + "HandModel" + File.separator;
    }

    public static String getHandKptPath() {
        return getHandModelDir() + KPT_MODEL_FILE;
    }

    public static String getHandDetectionBPath() {
        return getHandModelDir() + DETECTION_B_FILE;
    }

    private static ImageSegmentExecutor instance;

    /**
     * Checked again under the class lock, so concurrent first calls construct only one instance.
     */
    public static ImageSegmentExecutor getInstance() {
        if (instance == null) {
            synchronized (ImageSegmentExecutor.class) {
                if (instance == null) {
                    instance = new ImageSegmentExecutor();
                }
            }
        }
        return instance;
    }



    public static String getDefocusStylePath() {
        return getMaterialDir() + "style" + File.separator + "defocus";
    }

    /**
     * The getDefocusStylePath directory plus Kernel and BIN_1103_FILE; checkModelFiles uses it for
     * SoftFocus.
     */
    public static String getDefocusKernelPath() {
        return getMaterialDir() + "style" + File.separator + "defocus" + File.separator + "Kernel" + File.separator + BIN_1103_FILE;
    }

    public static String getHandGesturePath() {
        return getHandModelDir() + GESTURE_MODEL_FILE;
    }

    public static String getHandDetectionAPath() {
        return getHandModelDir() + DETECTION_A_FILE;
    }

    public static String getIronMan1Path() {
        return getMaterialDir() + IRON_MAN_MARK1_FILE;
    }

    public static String getIronMan2Path() {
        return getMaterialDir() + IRON_MAN_MARK2_FILE;
    }

    public static String getSpiderMan1Path() {
        return getMaterialDir() + SPIDER_MAN_MARK1_FILE;
    }

    public static String getSpiderMan2Path() {
        return getMaterialDir() + SPIDER_MAN_MARK2_FILE;
    }

    /**
     * 模型文件目录
     */
    public static String getMaterialDir() {
        // Ends in /mode_file/, so callers append file names without a separator.
        return PathUtil.getFilesPath(AppContext.getContext(), "filter_material") + "/mode_file/";
    }
}
