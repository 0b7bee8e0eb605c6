/*
 * Loads the album's folders (buckets) and the images of one folder on background tasks, and
 * publishes the results through lazily created LiveData. loadBucketList and selectBucketByPath
 * both query MediaAlbumHelper, replace bucketList, keep or choose the current bucket, and post the
 * list. loadImages fetches one folder's images and rescans the buckets when that folder comes back
 * empty. The bucketLoading and imageLoading flags stop a second load of the same kind from
 * starting while one runs. Results go out with postValue, so observers receive them on the main
 * thread.
 */
package com.elrovio.album.viewmodel;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.album.provider.BucketInfo;
import com.elrovio.album.provider.ImageInfo;
import com.elrovio.album.provider.MediaAlbumHelper;
import com.elrovio.util.PermissionUtil;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.util.Debug.Debug;

import com.renvozo.global.billing.util.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 处理相册中目录列表数据 和 图片数据
 */
public class BucketViewModel extends AndroidViewModel {

    private MutableLiveData<BucketInfo> currentBucket;
    private MutableLiveData<List<BucketInfo>> bucketData;
    private MutableLiveData<List<ImageInfo>> imageList;

    private MutableLiveData<Boolean> selected;
    private MutableLiveData<Boolean> emptyState;
    private MutableLiveData<Integer> errorResId;
    private MutableLiveData<Boolean> loading;

    /**
     * Shared by loadBucketList and selectBucketByPath, so while a scan from either one runs, calls
     * to both are dropped.
     */
    private boolean bucketLoading = false;
    /**
     * The list last posted to bucketData. Each load fills a new list and posts it, so a list once
     * posted never changes under its observers.
     */
    List<BucketInfo> bucketList = new ArrayList<>();
    /**
     * True from loadImages until its task finishes; loadImages calls made meanwhile are dropped,
     * not queued.
     */
    private boolean imageLoading = false;

    public BucketViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Posts true only when both buckets are set and their directory IDs match; a null on either
     * side posts false.
     */
    public void updateSelectedState(BucketInfo info) {
        BucketInfo currentBucket = getCurrentBucket().getValue();
        boolean state;
        if (info == null || currentBucket == null) {
            state = false;
        } else {
            state = info.getDirID().equals(currentBucket.getDirID());
        }
        getSelected().postValue(state);
    }

    /**
     * After a reload, swaps the current bucket for the fresh object with the same directory ID so
     * newer fields reach observers; nothing happens with no selection, an empty list, or no
     * matching ID.
     */
    public void reselectBucket() {
        List<BucketInfo> buckets = getBucketData().getValue();
        BucketInfo currentBucket = getCurrentBucket().getValue();
        if (currentBucket == null || buckets == null || buckets.isEmpty()) {
            return;
        }
        for (BucketInfo info : buckets) {
            if (info.getDirID().equals(currentBucket.getDirID())) {
                setCurrentBucket(info);
                return;
            }
        }
    }

    public MutableLiveData<BucketInfo> getCurrentBucket() {
        if (currentBucket == null) {
            currentBucket = new MutableLiveData<>();
        }
        return currentBucket;
    }

    public MutableLiveData<List<BucketInfo>> getBucketData() {
        if (bucketData == null) {
            bucketData = new MutableLiveData<>();
        }
        return bucketData;
    }

    public MutableLiveData<List<ImageInfo>> getImageList() {
        if (imageList == null) {
            imageList = new MutableLiveData<>();
        }
        return imageList;
    }

    public MutableLiveData<Boolean> getSelected() {
        if (selected == null) {
            selected = new MutableLiveData<>();
        }
        return selected;
    }

    public MutableLiveData<Boolean> getEmptyState() {
        if (emptyState == null) {
            emptyState = new MutableLiveData<>();
        }
        return emptyState;
    }

    public MutableLiveData<Integer> getErrorResId() {
        if (errorResId == null) {
            errorResId = new MutableLiveData<>();
        }
        return errorResId;
    }

    public MutableLiveData<Boolean> getLoading() {
        if (loading == null) {
            loading = new MutableLiveData<>();
        }
        return loading;
    }

    /**
     * A scan starts only with read-storage permission granted and no scan running; otherwise the
     * call does nothing.
     */
    public void loadBucketList() {
        if (PermissionUtil.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && !bucketLoading) {
            bucketLoading = true;
            TaskExecutor.submitFast(new TimedTask("LoadBucketInfoTask") {
                @Override
                public void execute() {
                    try {
                        ArrayList<BucketInfo> bucketInfos = MediaAlbumHelper.loadBucketInfos(AppContext.getContext(), false);
                        onBucketsLoaded(bucketInfos);
                    } catch (Exception e) {
                        Debug.logThrowable(e);
                        postError(R.string.initialize_failed);
                    } catch (OutOfMemoryError error) {
                        Debug.logThrowable(error);
                        postError(R.string.out_of_memory);
                    }
                }
            });
        }
    }

    /**
     * Reloads the bucket currently held in the currentBucket field; loadImages ignores a null
     * value.
     */
    public void reloadImages() {
        loadImages(currentBucket.getValue());
    }

    /**
     * Keeps the current bucket while the fresh list still contains it (by equals). Otherwise it
     * switches to data. bucketList must be filled before this is called.
     */
    private void updateCurrentBucket(BucketInfo data) {
        if (getCurrentBucket().getValue() == null || !bucketList.contains(currentBucket.getValue())) {
            currentBucket.postValue(data);
        }
    }

    private void postError(int resId) {
        getErrorResId().postValue(resId);
        bucketLoading = false;
    }

    private void onBucketsLoaded(List<BucketInfo> list) {
        // Replaced first so an empty result posts an empty list instead of stale buckets.
        bucketList = new ArrayList<>();
        // A null or empty result raises emptyState and leaves currentBucket unchanged.
        if (list == null || list.isEmpty()) {
            getEmptyState().postValue(true);
            bucketLoading = false;
        } else {
            bucketList.addAll(list);
            // The first bucket is only a fallback; updateCurrentBucket keeps the current one if it
            // survived the reload.
            updateCurrentBucket(list.get(0));
            bucketLoading = false;
        }
        getBucketData().postValue(bucketList);
        bucketLoading = false;
    }

    /**
     * Posts loading=true before the task is queued so the UI can show progress at once.
     */
    public void loadImages(final BucketInfo data) {
        if (imageLoading || data == null) {
            return;
        }
        imageLoading = true;
        getLoading().postValue(true);
        TaskExecutor.submitFast(new TimedTask("UpdateImageBucket") {
            @Override
            public void execute() {
                List<ImageInfo> list = null;
                if (data != null) {
                    list = MediaAlbumHelper.getImagesInBucket(getApplication(), data.getDirID());
                }
                if (list == null || list.isEmpty()) {
                    // An empty or missing folder triggers a bucket rescan, which may move the
                    // selection to another folder; the old image list stays posted.
                    loadBucketList();
                } else {
                    getImageList().postValue(list);
                }
                // Both branches clear the flag and post loading=false.
                imageLoading = false;
                getLoading().postValue(false);
            }
        });
    }

    public void setCurrentBucket(BucketInfo bucketInfo) {
        BucketInfo info = getCurrentBucket().getValue();
        // A null argument is ignored, so currentBucket keeps its value.
        if (bucketInfo == null) {
            return;
        }
        // Skips the post when the same directory with the same last-modified time is already
        // current, so observers are not woken for an unchanged bucket.
        if (info != null && bucketInfo.getDirID().equals(info.getDirID()) && (!bucketInfo.getDirID().equals(info.getDirID()) || info.getLastModified() == bucketInfo.getLastModified())) {
            return;
        }
        getCurrentBucket().postValue(bucketInfo);
    }

    /**
     * Same guards as loadBucketList, but the bucket to select is found by the path prefix instead
     * of taking the first bucket.
     */
    public void selectBucketByPath(final String pictureCachePath) {
        if (PermissionUtil.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && !bucketLoading) {
            bucketLoading = true;
            TaskExecutor.submitFast(new TimedTask("LoadBucketInfoTask") {
                @Override
                public void execute() {
                    try {
                        ArrayList<BucketInfo> bucketInfos = MediaAlbumHelper.loadBucketInfos(getApplication(), false);
                        onBucketsSelected(bucketInfos, pictureCachePath);
                    } catch (Exception e) {
                        Debug.logThrowable(e);
                        postError(R.string.initialize_failed);
                    } catch (OutOfMemoryError error) {
                        Debug.logThrowable(error);
                        postError(R.string.out_of_memory);
                    }
                }
            });
        }
    }

    private void onBucketsSelected(List<BucketInfo> list, String pictureCachePath) {
        bucketList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            getEmptyState().postValue(true);
            bucketLoading = false;
        } else {
            bucketList.addAll(list);
            for (BucketInfo info : bucketList) {
                // Prefix match, so a path such as /x/Camera also matches a picPath of
                // /x/Camera2/a.jpg; the first match in list order wins, and it becomes current
                // only if no bucket is set or the current one is gone from the fresh list.
                if (info.getPicPath().startsWith(pictureCachePath)) {
                    updateCurrentBucket(info);
                    break;
                }
            }
            bucketLoading = false;
        }
        getBucketData().postValue(bucketList);
        bucketLoading = false;
    }
}
