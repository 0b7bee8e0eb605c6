/*
 * Process-wide LiveData holding the device's album bucket list, loaded through MediaAlbumHelper on
 * a background task or on the calling thread. Three side channels carry the chosen bucket,
 * selection events and lists of deleted images. A load is forced when the data becomes active, or
 * requested through loadAlbums. Requests are dropped while a load runs, within 3 s of the last
 * one, without read permission, or with no observers. Release clears the values and drops the
 * singleton, so the next getInstance builds a new one.
 */
package com.telriren.overlay;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.MutableLiveData;

import com.elrovio.album.provider.BucketInfo;
import com.elrovio.album.provider.MediaAlbumHelper;
import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.elrovio.util.PerfTimer;
import com.elrovio.util.PermissionUtil;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.elrovio.widget.ReleasableLiveData;
import com.renvozo.library.util.Debug.Debug;

import com.renvozo.global.billing.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public class SystemAlbumLiveData extends ReleasableLiveData<List<BucketInfo>> {

    private static final String TAG = "SystemBucketInfoLiveData";

    private static final long MIN_RELOAD_INTERVAL_MS = 3000;
    private static SystemAlbumLiveData instance;

    private PerfTimer loadTimer = PerfTimer.create();
    private boolean loading;

    private MutableLiveData<AlbumBucket> bucketLiveData = new MutableLiveData<>();

    protected MutableLiveData<SelectEvent> selectEventLiveData = new MutableLiveData<>();
    protected MutableLiveData<List<CAImageInfo>> imageListLiveData = new MutableLiveData<>();

    private SystemAlbumLiveData() {
    }

    public static SystemAlbumLiveData getInstance() {
        // Created lazily; after onRelease sets instance to null, a fresh object is created here.
        if (instance == null) instance = new SystemAlbumLiveData();
        return instance;
    }

    @Override
    protected void onRelease() {
        Debug.verbose(TAG, "释放系统相册Data。");
        this.setValue(null);
        selectEventLiveData.setValue(null);
        bucketLiveData.setValue(null);
        loadTimer.stop();
        instance = null;
    }

    public MutableLiveData<List<CAImageInfo>> getImageListLiveData() {
        return imageListLiveData;
    }

    public MutableLiveData<AlbumBucket> getBucketLiveData() {
        return bucketLiveData;
    }

    public MutableLiveData<SelectEvent> getSelectEventLiveData() {
        return selectEventLiveData;
    }

    @Override
    protected void onActivated() {
        super.onActivated();
        // force skips only the 3 s interval; the permission, in-progress and observer checks still
        // apply.
        loadAlbumsInternal(true, false);
    }

    public void loadAlbums(boolean sync) {
        loadAlbumsInternal(false, sync);
    }

    private void loadAlbumsInternal(boolean force, boolean sync) {
        if (AppContext.getContext() == null) return;
        // Without the read permission the load is skipped.
        if (!PermissionUtil.checkPermission(AppContext.getContext(), "android.permission.READ_EXTERNAL_STORAGE")) return;
        if (loading) return;
        // Example: a non-forced call 1200 ms after the last load returns here, while a forced one
        // goes ahead.
        if (loadTimer.elapsedMillis() < MIN_RELOAD_INTERVAL_MS && !force) return;
        if (!hasObservers()) return;

        Debug.verbose(TAG, "加载系统相册Data。");
        loadTimer.restart();
        loading = true;

        TimedTask task = new TimedTask("loadSystemAlbumData") {
            @Override
            public void execute() {
                List<BucketInfo> list = MediaAlbumHelper.loadBucketInfos(AppContext.getContext(), true);
                // loading is cleared before the observer check, so a later load can start even
                // when this result is dropped.
                loading = false;
                if (!hasObservers()) return;
                // A null or empty result never replaces a list already held; it is posted only
                // when no value exists yet.
                if (getValue() != null && (list == null || list.isEmpty())) {
                    return;
                }
                // postValue delivers on the main thread later, even when the task ran
                // synchronously.
                postValue(list);
            }
        };
        if (sync) {
            // With sync the query runs on the caller's thread.
            task.run();
        } else {
            TaskExecutor.submitFast(task);
        }
    }

    @WorkerThread
    public void deleteImage(@NonNull CAImageInfo imageInfo) {
        List<CAImageInfo> list = new ArrayList<>();
        list.add(imageInfo);
        deleteImages(list);
    }

    @WorkerThread
    public void deleteImages(@NonNull List<CAImageInfo> list) {
        if (list == null || list.isEmpty()) return;
        for (CAImageInfo info : list) {
            // Each file is deleted first and then its media-store entry; the whole list is then
            // posted on imageListLiveData.
            com.renvozo.library.k.g.FileUtils.delete(info.getImagePath());
            MediaAlbumHelper.deleteImageByPath(AppContext.getContext(), info.getImagePath());
        }
        getImageListLiveData().postValue(list);
    }

    public void postBucketData(AlbumBucket model) {
        bucketLiveData.postValue(model);
    }

    public void postSelectEvent(CAImageInfo imageInfo, String tag) {
        if (imageInfo == null) {
            // setValue must be called on the main thread; a null image clears the event.
            getSelectEventLiveData().setValue(null);
            return;
        }
        getSelectEventLiveData().setValue(new SelectEvent(imageInfo, tag));
    }

    public void postSelectEvent(int position, String tag) {
        getSelectEventLiveData().setValue(new SelectEvent(position, tag));
    }

    /**
     * An event carries either an image, with position left at -1, or a position, with imageInfo
     * left null; the tag is set in both cases.
     */
    public class SelectEvent {
        CAImageInfo imageInfo;
        int position = -1;
        String tag;

        public SelectEvent(CAImageInfo info, String tag) {
            this.imageInfo = info;
            this.tag = tag;
        }

        public SelectEvent(int position, String tag) {
            this.position = position;
            this.tag = tag;
        }

        public CAImageInfo getImageInfo() {
            return imageInfo;
        }

        public int getPosition() {
            return position;
        }

        public String getTag() {
            return tag;
        }
    }

}
