/*
 * Keeps an in-memory catalogue of AR materials and their groups, built from the database on a
 * worker thread and published through LiveData for the UI. loadData schedules loadMaterials, which
 * sorts every material into fixed "my", hot, new, montage and IP groups and the stored groups. It
 * also expires long-unused downloads and starts pending auto-downloads. Calls made before a load
 * finishes are queued by runWhenLoaded and replayed on the main thread when loading ends.
 * Download, reset and insert methods change the shared material objects, write them back through
 * the DAOs and notify every registered ArGroupViewModel.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.MutableLiveData;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.advert.ArPopDataSource;
import com.quarerio.cameraselfie.telriren.sweetcamera.advert.ArPopRepository;
import com.quarerio.cameraselfie.telriren.sweetcamera.advert.ArPopWindowBean;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.NetUtil;
import com.elrovio.camera.ArMaterialHelper;
import com.elrovio.camera.ar.ArSubsManager;
import com.elrovio.camera.montage.MontageItemFilter;
import com.elrovio.materialmanager.DownloadTask;
import com.elrovio.materialmanager.download.DownloadQueueManager;
import com.elrovio.materialmanager.download.request.ArMaterialTask;
import com.elrovio.materialmanager.download.request.DownloadProgressListener;
import com.elrovio.util.AppTools;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.common.ValueCallback2;
import com.elrovio.util.download.TimedTask;
import com.elrovio.widget.dialog.pager.LoadingVideoDialog;
import com.renvozo.countrylocation.util.KeyUtils;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.room.daowrapper.ArMaterialGroupWrapper;
import com.renvozo.room.daowrapper.ArMaterialPaidInfoWrapper;
import com.renvozo.room.daowrapper.ArMaterialWrapper;
import com.renvozo.room.database.DatabaseManager;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;
import com.zenralor.sweetphoto.bean.ArMaterialPaidInfo;

import app.beauty.prefs.ArDownloadConfig;
import app.beauty.prefs.ArMaterialConfig;
import app.beauty.prefs.MiniConfig;
import app.cache.store.ArMaterialStore;
import com.renvozo.global.billing.util.AppContext;

import com.renvozo.library.common.io.FileUtils;
import com.telriren.twocamera.onefoto.makeup.EffectConfig;
import com.telriren.twocamera.onefoto.armaterial.ArMaterialParamFactory;
import com.zenralor.arrayone.serviceone.sdk.device.ConnectivityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 使用DAO将数据缓存到内存中
 */

public class ArMaterialManager {
    /**
     * Numbers of the built-in groups; GROUP_TYPE_IP is written into stored IP groups as their
     * group type during loading.
     */
    public static final int GROUP_NONE = 0;
    public static final int GROUP_HOT = 1;
    public static final int GROUP_NEW = 2;
    public static final int GROUP_MY = 3;
    public static final int GROUP_MONTAGE = 6;
    public static final int GROUP_IP = 9;
    public static final int GROUP_TYPE_IP = 16;
    /**
     * Material number that gets a fixed slot: last in the my group and fourth in the hot group. It
     * is also exempt from expiry, where it is compared with getId rather than getNumber.
     */
    public static final int SPECIAL_MATERIAL_ID = 500016; // 特殊素材ID
    public static final int NO_VALUE = -2;

    /**
     * Built once at class load from the external storage root; guide videos are downloaded into
     * this folder and looked up there.
     */
    public static String ARGUIDE_VIDEO_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/files" + File.separator +
            "ar_guide_video";
    /**
     * Created lazily by getInstance under the class lock and shared by every caller.
     */
    private static ArMaterialManager instance;
    /**
     * Guards pendingTasks, both when tasks are queued and when they are run and cleared.
     */
    private final Object stateLock = 1;
    /**
     * Holds the whole body of a load, so two loads scheduled one after the other never fill the
     * group lists at the same time.
     */
    private final Object loadLock = new Object();
    public static final int FLAG_ONE = 1;
    /**
     * The four LiveData objects are the only way observers get group data; the loader and worker
     * methods use postValue, and main-thread code uses setValue.
     */
    private MutableLiveData<List<ArMaterialGroup>> groupsLiveData = new MutableLiveData<>();
    private MutableLiveData<List<ArMaterialGroup>> unusedGroupsLiveData = new MutableLiveData<>();
    private MutableLiveData<ArMaterialGroup> myGroupLiveData = new MutableLiveData<>();
    private MutableLiveData<ArMaterialGroup> montageGroupLiveData = new MutableLiveData<>();
    /**
     * Becomes true when a load ends, whether it succeeds or fails; runWhenLoaded reads it to
     * decide between running a task now and queueing it.
     */
    private boolean loaded = false;
    /**
     * Set before a load is scheduled and cleared at its end, so repeated loadData calls while a
     * load is in flight return at once.
     */
    private volatile boolean loading;
    /**
     * Registered view models; download callbacks and worker tasks iterate it from other threads
     * while the UI adds and removes entries.
     */
    private ConcurrentLinkedQueue<ArGroupViewModel> listeners = new ConcurrentLinkedQueue<>();//防止多线程操作
    /**
     * Every material from the last load; the find methods and getMaterialByNumber search it in
     * order and return the first match.
     */
    private List<ArMaterial> materials = new ArrayList<>();
    private ArMaterialGroup hotGroup;
    private ArMaterialGroup newGroup;
    private ArMaterialGroup myGroup;
    private ArMaterialGroup montageGroup;
    private ArMaterialGroup ipGroup;
    private List<ArMaterialPaidInfo> paidInfos;
    private LinkedList<Runnable> pendingTasks = new LinkedList<>(); // 等待加载后要运行的任务
    private ArPopRepository arPopWindowRepository;
    ArMaterialPaidInfoWrapper paidInfoDao;

    private ArMaterialGroupWrapper groupDao;
    private ArMaterialWrapper materialDao;


    /**
     * Each DAO and the pop-up repository is bound to the application context once, for the life of
     * the singleton.
     */
    private ArMaterialManager() {
        arPopWindowRepository = new ArPopRepository(AppContext.getContext(), new ArPopDataSource(AppContext.getContext()));
        groupDao = DatabaseManager.getArMaterialGroupDao(AppContext.getContext());
        materialDao = DatabaseManager.getArMaterialDao(AppContext.getContext());
        paidInfoDao = DatabaseManager.getArMaterialPaidInfoDao(AppContext.getContext());
    }

    public static ArMaterialManager getInstance() {
        if (instance == null) {
            synchronized (ArMaterialManager.class) {
                if (instance == null) {
                    instance = new ArMaterialManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs under loadLock on a worker thread. It reads all groups and materials, fills the group
     * lists, starts auto-downloads, resets expired materials, posts the results and releases
     * queued tasks. Every return path sets loaded and runs pending tasks.
     */
    @WorkerThread
    private void loadMaterials() {
        List<ArMaterialGroup> groups = groupDao.getAll();
        List<ArMaterial> autoDownloads = new ArrayList<>();
        List<ArMaterial> expired = new ArrayList<>();
        List<ArMaterial> list = materialDao.getAll();

        // The five fixed groups are created on the first load only; later loads reuse the same
        // objects and only empty their lists, so observers holding them see the new contents.
        if (myGroup == null) {
            myGroup = new ArMaterialGroup(GROUP_MY, R.string.if_ar_group_my);
            hotGroup = new ArMaterialGroup(GROUP_HOT, R.string.if_ar_group_hot);
            newGroup = new ArMaterialGroup(GROUP_NEW, R.string.if_ar_group_new);
            montageGroup = new ArMaterialGroup(GROUP_MONTAGE, R.drawable.icon_ar_montage_tab);
            ipGroup = new ArMaterialGroup(GROUP_IP, R.drawable.local_ip_store_subs_tab);//IP商店分类icon
            ipGroup.isIp = 1;
            // Sort value of -1 for the built-in IP group.
            ipGroup.setIpGroupSort(-1);
        } else {
            //清理素材
            myGroup.getMaterials().clear();
            hotGroup.getMaterials().clear();
            newGroup.getMaterials().clear();
            montageGroup.getMaterials().clear();
            ipGroup.getMaterials().clear();
        }

        // Fallback path, taken when there are no groups, no materials, or exactly one material.
        // Only my, hot, new and montage are posted, and the IP group is left out.
        if (groups == null || groups.isEmpty() || list == null || list.size() == FLAG_ONE) {
            // The posted list holds the group objects themselves, so the materials added below
            // still reach observers that read the lists later.
            getGroupsLiveData().postValue(Arrays.asList(myGroup, hotGroup, newGroup, montageGroup));

            if (null != list) {
                myGroup.getMaterials().addAll(list);//使用全量素材
                hotGroup.getMaterials().addAll(list);
            }
            // With a null material list this keeps an empty list, so the find methods see nothing
            // rather than failing.
            materials = list != null ? list : new ArrayList<>();
            getMyGroupLiveData().postValue(myGroup);

            // Montage contents here come from the DAO's hot query, not from group numbers as in
            // the full path.
            List<ArMaterial> listHot = materialDao.queryHot();
            montageGroup.getMaterials().addAll(listHot);
            getMontageGroupLiveData().postValue(montageGroup);
            // loading is cleared before loaded is set, so a new loadData call may start once this
            // one has published.
            loading = false;
            loaded = true;
            runPendingTasks();
            return;
        }

        // Collects the numbers of all IP groups so the my, hot and new lists can leave their
        // materials out. Stored IP groups get their group type upgraded in memory here.
        List<Integer> ipGids = new ArrayList<>();
        for (ArMaterialGroup group : groups) {
            if (group.isIp == 1 && group.getGroupType() != GROUP_IP) {
                // 升级 GroupType 字段
                group.setGroupType(GROUP_TYPE_IP);
                ipGids.add(group.number);
            }
        }
        if (ipGroup != null) {
            ipGids.add(ipGroup.number); //IP大分组
        }
        List<ArMaterialPaidInfo> infos = paidInfoDao.getAll();
        boolean autoDeleteArForStore = ArMaterialConfig.isArDelete(AppContext.getContext());//是否删除
        long now = System.currentTimeMillis();
        // Expiry age in milliseconds: 30 seconds in legacy mode, otherwise 14 × 24 × 60 × 60 ×
        // 1000 = 1,209,600,000.
        long toCompare = AppTools.isLegacyMode() ? 30 * 1000 : 14 * 24 * 60 * 60 * 1000L;//14天删除
        // Stored groups start empty, so each material is added to its group only once, by the loop
        // further down.
        for (ArMaterialGroup group : groups) {
            if (group != null && group.getMaterials() != null) {
                group.getMaterials().clear();
            }
        }
        // A paid info applies to a material when its items text contains the string "number":
        // followed by the material number, e.g. "number":42 for material 42. The match is a plain
        // substring search over the text.
        for (ArMaterialPaidInfo paidInfo : infos) {
            for (ArMaterial material : list) {
                if (!TextUtils.isEmpty(paidInfo.getItems())) {
                    String key = "\"number\":" + material.getNumber();
                    if (paidInfo.getItems().contains(key)) {
                        material.setArMaterialPaidInfo(paidInfo);
                        material.setArMaterialPaidInfoNumber(paidInfo.getNumber());
                    }
                }
            }
        }

        ArMaterial tmpMaterial = null;
        //查询素材
        for (ArMaterial material : list) {
            // Expiry needs the auto-delete setting to be on, and the material must be outside IP
            // groups, not in-app-purchase, not montage and not the special ID. It must also be
            // unused for at least the threshold. Its flags are cleared here, and its files are
            // removed after the loop.
            if (autoDeleteArForStore && !ipGids.contains(material.getGroupNumber()) && !material.isInAppPurchaseAr()
                    && material.getId() != SPECIAL_MATERIAL_ID && !material.isMontageAr()
                    && (now - material.getEndUseTime() >= toCompare)) {//14天未使用
                // 恢复素材为未下载状态
                material.setAutoDownload(0);
                material.setDownloadTime(0);
                material.setIsDownload(0);
                material.setIsDownloading(0);

                expired.add(material);//过期素材
            }
            // Since an expired material has just had its download and auto-download flags cleared,
            // it falls through this chain and lands in neither the my group nor the auto-download
            // list.
            if (material.isDownload() && !ipGids.contains(material.getGroupNumber())) {//素材下载完成且不属于IP分组
                myGroup.getMaterials().add(material);
            } else if (material.isAutoDownload()) {
                autoDownloads.add(material);
            } else if (material.isDownLoading()) {
                // A download flag left over from an interrupted download is cleared, so
                // downloadMaterial will not treat it as already running.
                material.setIsDownloading(0);
            }

            // If several materials share the special number, the last one in the list is kept.
            if (material.getNumber() == SPECIAL_MATERIAL_ID) {
                tmpMaterial = material;
            }

            // Materials outside IP groups go into hot when their regional hot sort is positive,
            // and into new when flagged new. One material can be in several fixed groups.
            if (material.getRegionHotSort() > 0 && !ipGids.contains(material.getGroupNumber())) {
                hotGroup.getMaterials().add(material);
            }

            if (material.getIsNew() == 1L && !ipGids.contains(material.getGroupNumber())) {
                newGroup.getMaterials().add(material);
            }

            if (material.getGroupNumber() == GROUP_MONTAGE) {
                montageGroup.getMaterials().add(material);
            }

            // IP group membership depends on subscription data, not on the group number.
            if (ArSubsManager.getInstance().containsSubsMaterialId(material.getIpStoreId())) {
                ipGroup.getMaterials().add(material);
            }
            // Each material goes into the first stored group with a matching number; a material
            // whose number matches no group is in none of them.
            for (ArMaterialGroup group : groups) {
                if (group.getNumber() == material.getGroupNumber()) {
                    group.getMaterials().add(material);
                    break;
                }
            }
        }
        // Stored groups are ordered by ascending sort value.
        Comparator<ArMaterial> comparator = (o1, o2) -> o1.getSort() - o2.getSort();
        // Newest download first: a download time of 200 sorts before 100.
        Collections.sort(myGroup.getMaterials(), (o1, o2) -> {
            if (o2.getDownloadTime() > o1.getDownloadTime()) {
                return 1;
            } else if (o2.getDownloadTime() < o1.getDownloadTime()) {
                return -1;
            }
            return 0;
        });

        // Hot is ascending by regional sort and new is ascending by new sort, so 1 comes before 5.
        Collections.sort(hotGroup.getMaterials(), (o1, o2) -> o1.getRegionHotSort() - o2.getRegionHotSort());

        Collections.sort(newGroup.getMaterials(), (o1, o2) -> o1.getNewSort() - o2.getNewSort());

        for (ArMaterialGroup group : groups) {
            Collections.sort(group.getMaterials(), comparator);
        }

        // The special material is moved to the end of the my list. In hot it goes to index 3 when
        // the list already has more than four entries; e.g. with six entries it becomes the fourth
        // of seven, and with four it is appended.
        if (tmpMaterial != null) {

            myGroup.getMaterials().remove(tmpMaterial);
            myGroup.getMaterials().add(tmpMaterial);
            List<ArMaterial> materialsHot = hotGroup.getMaterials();
            if (materialsHot.size() > 4) {
                materialsHot.add(3, tmpMaterial);
            } else {
                materialsHot.add(tmpMaterial);
            }

        }

        // Auto-downloads start only after sorting; each is saved and queued through
        // downloadIfNeeded.
        for (ArMaterial material : autoDownloads) {
            downloadIfNeeded(material);
        }

        // Expired files are deleted after the downloads start. resetMaterial chooses between
        // updating and deleting each row by looking at the group list posted earlier, not the one
        // built here.
        for (ArMaterial material : expired) {
            resetMaterial(material);
        }
        paidInfos = infos;
        materials = list;

        //刷新IP商店
        if (MiniConfig.isIpStoreSwitch() && !ipGroup.getMaterials().isEmpty()) {
            groups.add(0, ipGroup);
        }
        groups.add(0, montageGroup);
        groups.add(0, newGroup);
        groups.add(0, hotGroup);
        groups.add(0, myGroup);
        getGroupsLiveData().postValue(groups);
        getMyGroupLiveData().postValue(myGroup);
        getMontageGroupLiveData().postValue(montageGroup);
        loading = false;
        loaded = true;
        runPendingTasks();
    }

    /**
     * Removes the background file named after the background URL, without its extension, and
     * clears the background-downloaded flag even when no file existed.
     */
    @WorkerThread
    private void deleteDbgFile(ArMaterial material) {
        if (material == null) {
            return;
        }

        File dbgFile = new File(ArMaterialUtils.getArBgDir(AppContext.getContext()) + ArMaterialUtils.getFileNameWithoutExtension(material.getDbgUrl()));
        if (dbgFile.exists()) {
            FileUtils.deleteFile(dbgFile, true);
        }
        material.setIsBgDownload(0);
    }

    /**
     * The material's files live under the AR file folder in an entry named by its number.
     */
    @WorkerThread
    private void deleteCacheFile(ArMaterial material) {
        if (material == null) {
            return;
        }

        File materialFile = new File(ArMaterialUtils.getArFileDir(AppContext.getContext()) + material.getNumber());
        if (materialFile.exists()) {
            FileUtils.deleteFile(materialFile, true);
        }
    }

    /**
     * Montage materials keep their files under the montage folder, named by number.
     */
    @WorkerThread
    private void deleteMontageFile(ArMaterial material) {
        if (material == null) {
            return;
        }
        File file = new File(MontageItemFilter.getMontageDir() + material.getNumber());
        if (file.exists()) {
            FileUtils.deleteFile(file, true);
        }
    }

    /**
     * With false, loadData skips the reload when a full group list is already posted; see
     * loadData.
     */
    public void reloadData() {
        loadData(false);
    }

    /**
     * 下载素材
     */
    public void downloadMaterial(ArMaterial material) {
        // Progress updates reach listeners through postValue from the download thread. Start,
        // error and success are delivered on the main thread with setValue, except the IO failure
        // flag, which is posted.
        if (material == null) {
            return;
        }

        // The downloading flag is the only guard against a second download of the same material.
        if (material.isDownLoading()) {//已经在下载了
            return;
        }

        final ArMaterialTask task = new ArMaterialTask(material);
        task.startDownload(new DownloadProgressListener() {
            @Override
            public void onProgress(int progress) {
                // The same material object is posted on every progress step, so observers read its
                // current progress field.
                material.setDownloadProgress(progress);

                for (ArGroupViewModel viewModel : listeners) {
                    viewModel.getDownloadMaterialLive().postValue(material);
                }
            }

            @Override
            public void onError(Exception e) {
                // A failed download leaves the material as not downloaded and saves that state
                // before listeners are told.
                material.setIsDownloading(0);
                material.setIsDownload(0);
                material.setDownloadProgress(0);
                materialDao.notifyUpdating(material);


                MainThreadHelper.runOnMain(() -> {
                    for (ArGroupViewModel viewModel : listeners) {
                        viewModel.getDownloadMaterialLive().setValue(material);
                    }
                });

                // Only IO failures, such as network errors, raise the download-failed signal;
                // other errors only reset the material.
                if (NetUtil.isIoException(e)) {
                    for (ArGroupViewModel viewModel : listeners) {
                        viewModel.getDownloadFailLive().postValue(true);
                    }
                }
            }

            @Override
            public void onStart() {
                // Marks the download as running and saves it, so a later downloadMaterial call for
                // the same material returns early.
                material.setIsDownloading(1);
                material.setIsDownload(0);
                materialDao.notifyUpdating(material);

                MainThreadHelper.runOnMain(() -> {
                    for (ArGroupViewModel viewModel : listeners) {
                        viewModel.getRecommendMaterialLive().setValue(material);
                    }
                });
            }

            @Override
            public void onSuccess() {
                // Download time and last-use time are both set to now, which restarts the expiry
                // clock used by loadMaterials.
                material.setIsDownload(1);//状态
                material.setIsDownloading(0);
                material.setArHelpIsDown(1);
                material.setDownloadProgress(100);//100%
                material.setAutoDownload(0);
                material.setDownloadTime(System.currentTimeMillis());//存储时间
                material.setEndUseTime(System.currentTimeMillis());//最新使用时间，用于定期删除。
                materialDao.notifyUpdating(material);

                //将素材加入已下载列表
                ArMaterialGroup group = myGroupLiveData.getValue();
                // New downloads go to the front of the my list, matching its newest-first order.
                // Materials already present or belonging to an IP group are not added.
                if (group != null) {
                    if (!group.getMaterials().contains(material) && !ArMaterialHelper.isIpGroupMaterial(material)) {//滤重

                        if (group.getMaterials().isEmpty()) {
                            group.getMaterials().add(material);
                        } else {
                            group.getMaterials().add(0, material);
                        }
                    }
                }

                // Effect parameters are parsed on the download thread before the main thread is
                // told, so the material clicked through listeners already carries them.
                EffectConfig info = ArMaterialParamFactory.INSTANCE.parseMaterialInfo(material);
                material.setArMaterialInfo(info);
                MainThreadHelper.runOnMain(() -> {
                    myGroupLiveData.setValue(group);
                    for (ArGroupViewModel viewModel : listeners) {
                        viewModel.getClickMaterialLive().setValue(material);
                    }
                });
            }
        });
    }

    /**
     * 更新某个Ar素材的信息
     */
    public void updateMaterial(ArMaterial material) {
        // Saves asynchronously on the fast executor; a null material is ignored.
        if (null != material) {
            TaskExecutor.submitFast(new TimedTask("UpdateArMaterial") {
                @Override
                public void execute() {
                    if (materialDao != null) {
                        materialDao.notifyUpdating(material);
                    }
                }
            });
        }
    }

    public void markShared(ArMaterial material) {
        if (material == null) {
            return;
        }

        // Waits for loading and works on the catalogue's own object with that number, which may be
        // a different instance from the argument. If no material matches, nothing happens.
        ArMaterialManager.getInstance().findMaterialByNumber(material.getNumber(), loadedMaterial -> {
            if (loadedMaterial != null) {
                loadedMaterial.setShared(true);
                ArMaterialManager.getInstance().updateMaterial(loadedMaterial);

                MainThreadHelper.runOnMain(() -> {
                    for (ArGroupViewModel viewModel : listeners) {
                        viewModel.getDownloadMaterialLive().setValue(loadedMaterial);
                    }
                });
            }
        });
    }

    /**
     * Listeners are kept once each; adding the same view model twice has no effect.
     */
    @UiThread
    public void addListener(ArGroupViewModel listener) {

        if (listener == null) {
            return;
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);//参数viewmodel
        }
    }

    /**
     * After removal the current group list is set again on the main thread, so the remaining
     * observers receive it once more.
     */
    @UiThread
    public void removeListener(ArGroupViewModel listener) {
        if (listener == null) {
            return;
        }

        listeners.remove(listener);
        getGroupsLiveData().setValue(getGroupsLiveData().getValue());//更新数据
    }

    public MutableLiveData<List<ArMaterialGroup>> getGroupsLiveData() {
        return groupsLiveData;
    }

    public MutableLiveData<ArMaterialGroup> getMontageGroupLiveData() {
        return montageGroupLiveData;
    }

    public MutableLiveData<ArMaterialGroup> getMyGroupLiveData() {
        return myGroupLiveData;
    }

    /**
     * 重置素材状态，即删除已下载的文件
     */
    @WorkerThread
    public void resetMaterial(ArMaterial material) {
        // Runs on a worker thread. Files are deleted first; then the database row is either kept
        // with its download state cleared or deleted.
        if (material == null) {
            return;
        }

        deleteDbgFile(material);

        if (material.isMontageAr()) {
            deleteMontageFile(material);
        } else {
            deleteCacheFile(material);
        }

        // If the group list holds no value, the row is kept with cleared flags. Otherwise, a
        // non-montage material whose group number matches a listed group is kept the same way.
        // Every other material, including every montage material, has its row deleted.
        List<ArMaterialGroup> groups = getGroupsLiveData().getValue();
        if (groups != null) {
            boolean groupsContainsMaterial = false;
            if (!material.isMontageAr()) {
                for (ArMaterialGroup group : groups) {
                    if (material.getGroupNumber() == group.getNumber()) {
                        groupsContainsMaterial = true;
                        break;
                    }
                }
            }

            if (groupsContainsMaterial) {
                material.setIsDownloading(0);
                material.setIsDownload(0);
                material.setDownloadProgress(0);
                materialDao.notifyUpdating(material);
            } else {
                //从列表中删除
                materialDao.delete(material);
            }
        } else {
            material.setIsDownloading(0);
            material.setIsDownload(0);
            material.setDownloadProgress(0);
            materialDao.notifyUpdating(material);
        }
    }

    /**
     * Runs on the loading thread under stateLock; each queued entry only posts its task to the
     * main thread, so the real work runs there.
     */
    private void runPendingTasks() {
        synchronized (stateLock) {
            for (Runnable task : pendingTasks) {
                task.run();
            }
            pendingTasks.clear();
        }
    }

    /**
     * 加载AR素材数据
     */
    public void loadData(boolean loadMaterial) {
        // Without loadMaterial, a reload goes ahead only when no group list has been posted yet or
        // the posted list has exactly four groups, which is the fallback result. A full load adds
        // the stored groups and so posts more than four.
        if ((groupsLiveData.getValue() != null && groupsLiveData.getValue().size() != 4) && !loadMaterial) {
            return;
        }
        if (loading)//防多次重复调用
        {
            return;
        }

        // Both flags change before the work is scheduled, so runWhenLoaded queues tasks from this
        // point until the load ends.
        loading = true;
        loaded = false;
        TaskExecutor.postFast("loadData", () -> {
            synchronized (loadLock) {
                try {
                    loadMaterials();
                } catch (Exception e) {
                    Debug.error(e);
                    loading = false;
                    loaded = true;
                    runPendingTasks();
                }
            }
        });
    }

    public void cancelMaterialDownload(ArMaterial material) {
        if (material == null) {
            return;
        }
        cancelDownload(material.getNumber());
    }

    /**
     * Calls back with the first material whose IP store id matches, or with null. When loading has
     * finished this runs at once on the caller's thread; before that it runs on the main thread.
     */
    public void findMaterialByIpStoreId(final int ipStoreId, ValueCallback2<ArMaterial> callback) {
        runWhenLoaded(() -> {
            for (ArMaterial material : materials) {
                if (material.getIpStoreId() == ipStoreId) {
                    callback.onResult(material);
                    return;
                }
            }

            callback.onResult(null);
        });
    }

    public void updatePaidStatus(List<String> ids) {
        boolean inThread = false;
        if (!inThread) {
            for (String id : ids) {
                // Each id must be a decimal integer, or Integer.valueOf throws
                // NumberFormatException.
                int i = Integer.valueOf(id);
                getInstance().findMaterialByIpStoreId(i, arMaterial -> {
                    if (arMaterial != null && arMaterial.getArMaterialPaidInfo() != null) {
                        // The paid state is set on the in-memory paid info first; the save is done
                        // by a separate task.
                        arMaterial.getArMaterialPaidInfo().setIsPaid(2);
                        TaskExecutor.submitFast(new ArPaidInfoTask(this, "UpdatePaidInfo", arMaterial));
                    }
                });
            }
        }

    }

    /**
     * Runs on the fast executor and does nothing until a load has created the fixed groups. The
     * material goes to the front of the montage and my lists unless it is already present.
     */
    public void insertMontage(ArMaterial arMaterial) {
        if (arMaterial == null) {
            return;
        }
        TaskExecutor.submitFast(new TimedTask("insertMontage") {
            @Override
            public void execute() {
                if (myGroup != null && montageGroup != null) {
                    if (!montageGroup.getMaterials().contains(arMaterial)) {//滤重
                        if (montageGroup.getMaterials().isEmpty()) {
                            montageGroup.getMaterials().add(arMaterial);
                        } else {
                            montageGroup.getMaterials().add(0, arMaterial);
                        }
                        // The catalogue list gets the material only when it is newly added to the
                        // montage group, so repeated inserts do not duplicate it there.
                        materials.add(arMaterial);
                    }

                    if (!myGroup.getMaterials().contains(arMaterial)) {//滤重
                        if (myGroup.getMaterials().isEmpty()) {
                            myGroup.getMaterials().add(arMaterial);
                        } else {
                            myGroup.getMaterials().add(0, arMaterial);
                        }
                    }
                    getMyGroupLiveData().postValue(myGroup);
                    getMontageGroupLiveData().postValue(montageGroup);
                    // notifyDeleting inserts or replaces the row, so the new material is stored.
                    materialDao.notifyDeleting(arMaterial);

                    for (ArGroupViewModel viewModel : listeners) {
                        viewModel.getIpPayMaterialLive().postValue(arMaterial);
                    }
                }
            }
        });
    }

    /**
     * Returns null when the material is null or has no pop-up entry. The dialog gets the button
     * name under "button" and the hashtag under "title".
     */
    public LoadingVideoDialog createPopDialog(ArMaterial arMaterial) {
        if (arMaterial == null) {
            return null;
        }
        ArPopWindowBean bean = arPopWindowRepository.getBean(arMaterial.getNumber());
        if (bean == null) {
            return null;
        }
        LoadingVideoDialog dialog = new LoadingVideoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("button", bean.getPopupButtonName());
        bundle.putString("title", bean.getPopupHashTag());
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Schedules resetMaterial on the fast executor, because resetMaterial deletes files and must
     * not run on the main thread.
     */
    public void deleteArMaterial(ArMaterial material) {
        if (material == null) {
            return;
        }
        TaskExecutor.postFast("deleteArMaterial", () -> resetMaterial(material));
    }

    /**
     * Returns the live list, not a copy. It is empty after a fallback load with no material list.
     */
    public List<ArMaterial> getMaterials() {
        return materials;
    }

    /**
     * Reads the stored count and writes it back plus one, e.g. 2 becomes 3.
     */
    public void increaseShowTimes(ArMaterial material) {
        if (material == null) {
            return;
        }
        int show = ArDownloadConfig.getArGuideShowTimes(material.getNumber());
        ArDownloadConfig.setArGuideShowTimes(material.getNumber(), show + 1);
    }

    /**
     * Does nothing for materials that report no download need. Otherwise it saves the material and
     * then starts the download.
     */
    public void downloadIfNeeded(ArMaterial material) {
        if (material == null) {
            return;
        }

        if (!material.needDownLoad()) {
            return;
        }

        updateMaterial(material);
        downloadMaterial(material);
    }

    /**
     * Returns a copy, so callers cannot change the stored list; null before any full load.
     */
    public List<ArMaterialPaidInfo> getPaidInfos() {
        return paidInfos == null ? null : new ArrayList<>(paidInfos);
    }

    /**
     * Same lookup as findMaterialByIpStoreId, but by material number.
     */
    public void findMaterialByNumber(int number, ValueCallback2<ArMaterial> callback) {
        runWhenLoaded(() -> {
            for (ArMaterial am : materials) {
                if (am.getNumber() == number) {
                    callback.onResult(am);
                    return;
                }
            }

            callback.onResult(null);
        });
    }

    /**
     * Reads the list directly without waiting for a load, so it returns null for every number
     * before the first load.
     */
    @UiThread
    public ArMaterial getMaterialByNumber(int number) {
        for (int i = 0; i < materials.size(); i++) {
            ArMaterial am = materials.get(i);
            if (am.getNumber() == number) {
                return am;
            }
        }
        return null;
    }

    /**
     * Removes queued tasks tagged with this material number from the download queue's waiting
     * list.
     */
    public void cancelDownload(int id) {
        DownloadQueueManager.getInstance().getWaitingQueue().removeByTag(id);
    }

    /**
     * Writes the group through its DAO cache on the fast executor; a null group is ignored.
     */
    public void updateGroup(ArMaterialGroup group) {
        if (null == group) {
            return;
        }

        TaskExecutor.submitFast(new TimedTask("UpdateArMaterialGroup") {
            @Override
            public void execute() {
                if (groupDao != null) {
                    groupDao.putToCache(group);
                }
            }
        });
    }

    public void updatePaidInfo(ArMaterialPaidInfo paidInfo) {
        if (null != paidInfo) {
            TaskExecutor.submitFast(new TimedTask("UpdateArMaterialPaidInfo") {
                @Override
                public void execute() {
                    if (paidInfoDao != null) {
                        paidInfoDao.putToCache(paidInfo);
                    }
                }
            });
        }
    }

    /**
     * Waits for loading, then passes a copy of the paid infos, or null if none were loaded.
     */
    public void getPaidInfosAsync(ValueCallback2<List<ArMaterialPaidInfo>> callback) {
        runWhenLoaded(() -> callback.onResult(paidInfos == null ? null : new ArrayList<>(paidInfos)));
    }

    /**
     * Results follow the order of the numbers given. Numbers with no material are skipped, and a
     * repeated number adds the same material again.
     */
    public void findMaterialsByNumbers(List<Integer> numbers, ValueCallback2<List<ArMaterial>> callback) {
        boolean inThread = false;
        if (inThread) {
            callback.onResult(null);
        }

        runWhenLoaded(() -> {
            List<ArMaterial> materialsFound = new ArrayList<>();
            for (int n : numbers) {
                for (ArMaterial am : materials) {
                    if (n == am.getNumber()) {
                        materialsFound.add(am);
                        break;
                    }
                }
            }

            callback.onResult(materialsFound);
        });
    }

    /**
     * Asks the shared download queue, so downloads started anywhere in the app count.
     */
    public boolean isDownloading() {
        return DownloadQueueManager.getInstance().hasActiveDownloads();
    }

    /**
     * Searches the posted group list, which also holds the fixed groups, and returns the first
     * group whose number matches, or null.
     */
    public void findGroupByNumber(int groupNumber, ValueCallback2<ArMaterialGroup> callback) {
        runWhenLoaded(() -> {
            if (getGroupsLiveData().getValue() != null) {
                for (ArMaterialGroup arMaterialGroup : getGroupsLiveData().getValue()) {
                    if (arMaterialGroup.getNumber() == groupNumber) {
                        callback.onResult(arMaterialGroup);
                        return;
                    }
                }
            }

            callback.onResult(null);
        });
    }

    /**
     * If loading has finished, the task runs immediately on the calling thread. Otherwise it is
     * queued and later posted to the main thread.
     */
    public void runWhenLoaded(Runnable task) {
        if (loaded) {
            task.run();
        } else {
            synchronized (stateLock) {
                pendingTasks.add(() -> MainThreadHelper.runOnMain(task));
            }
        }
    }

    public void findGroupOfMaterial(final ArMaterial material, ValueCallback2<ArMaterialGroup> callback) {
        if (material == null) {
            return;
        }

        runWhenLoaded(() -> {
            // Hot is checked first, then new, then a group whose number equals the material's
            // group number. A material in both hot and its own group is therefore reported as hot.
            if (hotGroup != null && hotGroup.getMaterials() != null && hotGroup.getMaterials().contains(material)) {
                callback.onResult(hotGroup);
                return;
            }

            if (newGroup != null && newGroup.getMaterials() != null && newGroup.getMaterials().contains(material)) {
                callback.onResult(newGroup);
                return;
            }

            if (getGroupsLiveData().getValue() != null) {
                for (ArMaterialGroup arMaterialGroup : getGroupsLiveData().getValue()) {
                    if (arMaterialGroup.getNumber() == material.getGroupNumber()) {
                        callback.onResult(arMaterialGroup);
                        return;
                    }
                }

                callback.onResult(null);
            }
        });
    }

    /**
     * 删除所有AR素材数据
     */
    @UiThread
    public void deleteAllArMaterials() {
        // Runs on the fast executor and clears the whole material store; the in-memory lists here
        // are not changed.
        TaskExecutor.postFast("deleteAllArMaterials", () -> {
            ArMaterialStore.getInstance(AppContext.getContext()).clearAll();
        });
    }

    /**
     * Runs on a worker thread. Each material is reset first; then each non-null listener receives
     * the removed list through postValue.
     */
    @WorkerThread
    public void removeMaterials(List<ArMaterial> materials) {
        if (materials == null || materials.isEmpty()) {
            return;
        }

        for (ArMaterial material : materials) {
            resetMaterial(material);
        }

        for (ArGroupViewModel listener : listeners) {
            if (listener != null) {
                listener.getMaterialListLive().postValue(materials);

                // The my and montage lists are pruned inside the listener loop. The first pass
                // removes the materials, and later passes find nothing left to remove.
                List<ArMaterial> myGroupMaterials = myGroup.getMaterials();
                List<ArMaterial> montageGroupMaterials = montageGroup.getMaterials();
                for (ArMaterial material : materials) {
                    myGroupMaterials.remove(material);
                    if (material.isMontageAr()) {
                        montageGroupMaterials.remove(material);
                    }
                }

                getMyGroupLiveData().postValue(myGroup);
                getMontageGroupLiveData().postValue(montageGroup);
            }
        }
    }

    public void hideVideoGuide(ArMaterial material) {
        if (material == null) {
            return;
        }
        // With the count at Integer.MAX_VALUE, the show-times check in shouldShowPopup always
        // fails, so the guide is never offered again.
        ArDownloadConfig.setArGuideShowTimes(material.getNumber(), Integer.MAX_VALUE);
    }

    public void requestDownloadArVideoGuide(ArMaterial material, final ArVideoGuideCallback callback) {
        if (material == null) {
            return;
        }

        TaskExecutor.postFast("requestDownloadArVideoGuide", () -> {
            // Runs on the fast executor; nothing happens, and no callback runs, when the material
            // has no pop-up entry.
            ArPopWindowBean bean = arPopWindowRepository.getBean(material.getNumber());
            if (bean == null) {
                return;
            }
            String popupVideo = bean.getPopupVideo();

            File videoDir = new File(ARGUIDE_VIDEO_DIR);
            // The final file and the temporary download share a key made from the video URL. The
            // download goes to the temp path and is copied to the .mp4 path when it finishes.
            String videoPath = videoDir.getPath() + File.separator + KeyUtils.toKey(popupVideo) + ".mp4";
            String tempPath = videoDir.getPath() + File.separator + KeyUtils.toKey(popupVideo) + "old";

            // An existing video is reported at once as a success with its path, from the executor
            // thread, and no download starts.
            if (FileUtils.isFileExist(videoPath)) {
                callback.onResult(true, videoPath);
            } else {
                // 如果文件不存在，才先调用回调表示开始下载
                if (callback != null) {
                    callback.onStart();
                }

                // 创建下载任务
                DownloadTask task = DownloadTask.create(popupVideo, tempPath);
                // Copying to the final path is handed to a separate task on the fast executor.
                task.setFinishListener((task1, path) -> TaskExecutor.submitFast(new CopyVideoTask(this, "COPY_VIDEO", tempPath, videoPath, callback)));
                task.setProgressListener((task1, currentBytes, totalBytes) -> {
                    if (callback != null) {
                        callback.onComplete();
                    }
                });
                task.setFailListener((task1, t) -> {
                    if (callback != null) {
                        callback.onError();
                    }
                });

                // 开始下载
                task.start();
            }
        });
    }

    /**
     * 是否达到显示气泡的条件
     */

    public boolean shouldShowPopup(ArMaterial arMaterial) {
        // A null material or material number 0 never shows a pop-up.
        if (null == arMaterial || arMaterial.getNumber() == 0) {
            return false;
        }
        ArPopWindowBean bean = arPopWindowRepository.getBean(arMaterial.getNumber());
        if (null == bean) {
            return false;
        }
        int minversion = bean.getMinVersion();
        // Only style 2 is shown. A positive minimum version above the installed version code hides
        // it; e.g. minimum 120 with installed 115 returns false.
        if (bean.getStyle() != 2 || (minversion > 0 && minversion > ConnectivityUtil.getAppVersionCode(BaseApplication.getApplication()))) {
            return false;
        }
        // End times are compared in seconds; an end time of 0 means no end.
        long curTime = System.currentTimeMillis() / 1000;
        // A bean whose end time has passed is removed from the repository, so later checks return
        // false without reaching this test.
        if (bean.getEndTime() <= curTime && bean.getEndTime() != 0) {
            arPopWindowRepository.removeBean(bean);
            return false;
        }
        // The pop-up shows only while the stored show count is below the bean's limit and the bean
        // has a video URL.
        if (ArDownloadConfig.getArGuideShowTimes(arMaterial.getNumber()) >= bean.getShowTimes()
                || TextUtils.isEmpty(bean.getPopupVideo())) {
            return false;
        }

        return true;
    }

    /**
     * Callbacks for a guide video request. onResult gets the final .mp4 path when the video
     * already exists; the other methods are tied to the download's start, progress and failure.
     */
    public interface ArVideoGuideCallback {
        void onStart();

        void onComplete();

        void onError();

        void onResult(boolean result, String videoPath);
    }


}
