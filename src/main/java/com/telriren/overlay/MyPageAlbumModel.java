/*
 * Backs the album page. It observes the shared bucket list, picks the bucket to show and loads
 * that bucket's images on a background task, sorted newest first, then publishes state and images
 * to LiveData on the main thread. When the copy-effect switch is on, each load also rebuilds the
 * local image records and copies their id and edit record onto matching album images. Deletes run
 * in the background, update the list and the bucket's cover and count, and reload every album when
 * the bucket empties. As a lifecycle observer it asks for an album reload on each resume.
 */
package com.telriren.overlay;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.quarerio.cameraselfie.telriren.sweetcamera.share.ShareHelper;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.album.provider.BucketInfo;
import com.elrovio.album.provider.MediaAlbumHelper;
import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.PerfTimer;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.common.ArMakeupEffect;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.overlay.album.AlbumImageUtils;

import app.beauty.prefs.AppSettings;
import app.cache.store.CloudImageStore;
import com.zenralor.sweetphoto.bean.LocalImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MyPageAlbumModel extends AndroidViewModel implements LifecycleObserver {

    /**
     * Created lazily by getAlbumBuckets; later calls return the same mediator, so the source is
     * added only once.
     */
    private MediatorLiveData<List<BucketInfo>> albumBuckets;

    private MutableLiveData<AlbumBucket> albumStateData = new MutableLiveData<>();
    private MutableLiveData<List<CAImageInfo>> imagesData = new MutableLiveData<>();
    /**
     * Current bucket and its images, shared between background tasks and the main thread;
     * setAlbumState replaces the whole object.
     */
    private AlbumBucket albumState = new AlbumBucket();

    private MutableLiveData<String> titleData = new MutableLiveData<>();

    private BucketInfo currentBucket;

    protected MutableLiveData<Integer> deleteCountData = new MutableLiveData<>();

    protected MutableLiveData<Integer> selectedIndexData = new MutableLiveData<>();


    private MutableLiveData<CAImageInfo> selectedImageData = new MutableLiveData<>();

    /**
     * Local image records built by the last loadAlbum while the switch is on; these are the
     * sources for decorateImages.
     */
    private List<CAImageInfo> cachedImages;

    private boolean copyEffectEnabled;

    private ShareHelper albumAdHelper = new ShareHelper();

    public MyPageAlbumModel(@NonNull Application application) {
        super(application);
        // Read once here, so changing the setting later does not affect this instance.
        this.copyEffectEnabled = AppSettings.getBoolean(application, "copy_effect_switch");
    }

    public MutableLiveData<List<CAImageInfo>> getImagesData() {
        return imagesData;
    }

    public MutableLiveData<CAImageInfo> getSelectedImageData() {
        return selectedImageData;
    }



    public MutableLiveData<Integer> getDeleteCountData() {
        return deleteCountData;
    }

    /**
     * postValue, so this can be called from any thread.
     */
    public void postSelectedIndex(int index) {
        getSelectedIndexData().postValue(index);
    }

    public MutableLiveData<Integer> getSelectedIndexData() {
        return selectedIndexData;
    }

    public LiveData<List<BucketInfo>> getAlbumBuckets() {
        if (albumBuckets == null) {
            albumBuckets = new MediatorLiveData<>();
            albumBuckets.addSource(SystemAlbumLiveData.getInstance(), it -> {
                albumBuckets.setValue(it);
                if (it != null && !it.isEmpty() && albumState != null) {
                    BucketInfo curInfo = albumState.bucketInfo;
                    // The match relies on BucketInfo equality; the instance taken from the new
                    // list replaces the old one, so later cover and count updates change the
                    // object that is now in the list.
                    if (curInfo != null && it.contains(curInfo)) {
                        int index = it.indexOf(albumState.bucketInfo);
                        index = index > -1 ? index : 0;
                        albumState.bucketInfo = it.get(index);
                        this.loadAlbum(albumState.bucketInfo);
                    } else {
                        // No earlier bucket, or it is gone from the list: the first bucket is
                        // shown.
                        BucketInfo bucketInfo = it.get(0);
                        currentBucket = bucketInfo;
                        this.loadAlbum(bucketInfo);
                    }
                } else
                    MainThreadHelper.postDelayedToMain(() -> getImagesData().setValue(null), 20L);
            });
        }
        return this.albumBuckets;
    }

    public MutableLiveData<String> getTitleData() {
        return titleData;
    }

    public void reportShareIconClick() {
        AnalyticsAgent2.logEventWithParam("HDshare_icon", "来源", "人像美颜相册页");
    }


    public void clearAlbumAdHelper(){
        albumAdHelper.clear();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Asks the shared album data to reload; when it emits, the mediator callback above reloads
        // the chosen bucket.
        SystemAlbumLiveData.getInstance().loadAlbums(false);
    }

    public void reportChoosePage(int from) {
        // Codes 4, 3, 2 and 1 map to their source labels; for example from = 3 gives "大图预览页". Any
        // other code logs an empty source.
        String source = (from == 4) ? "人像美颜相册页" : (from == 3 ? "大图预览页" : (from == 2 ? "美颜保存分享页" : (from == 1 ? "自拍保存分享页" : "")));
        AnalyticsAgent2.logEventWithParam("HDshare_choosepage_imp", "来源",source);
    }

    // -----------------album-------------------//
    public MutableLiveData<AlbumBucket> getAlbumStateData() {
        return albumStateData;
    }

    public void setAlbumState(AlbumBucket albumState) {
        this.albumState = albumState;
    }

    public void deleteImages(@NonNull List<CAImageInfo> images, boolean showToast) {
        TaskExecutor.submitFast(new TimedTask("MyPageAlbumDelete") {
            @Override
            public void execute() {
                // With nothing to delete the task ends early and no delete count is posted.
                if (images == null || images.isEmpty()) {
                    return;
                }
                if (albumState != null && albumState.imageInfos != null) {
                    // Removal happens on a copy that then replaces the reference, so the list
                    // already posted to observers is not changed in place.
                    CopyOnWriteArrayList<CAImageInfo> list = new CopyOnWriteArrayList<>(albumState.imageInfos);
                    SystemAlbumLiveData.getInstance().deleteImages(images);
                    list.removeAll(images);
                    albumState.imageInfos = list;
                    getImagesData().postValue(albumState.imageInfos);
                    // An emptied bucket triggers a full album reload. Otherwise the cover becomes
                    // the first remaining image, which is the newest after loadAlbum's sort, and
                    // the count becomes the new size; for example, deleting 2 of 5 images sets the
                    // count to 3.
                    if(albumState.imageInfos.isEmpty()) {
                        SystemAlbumLiveData.getInstance().loadAlbums(true);
                    }else {
                        albumState.bucketInfo.setPicPath(albumState.imageInfos.get(0).getImagePath());
                        albumState.bucketInfo.setDirItemNum(albumState.imageInfos.size());
                    }
                }
                // Posts the number requested, not the number actually removed, and posts it even
                // when no image list is loaded.
                getDeleteCountData().postValue(images.size());
            }
        });
    }

    public void loadAlbum(@NonNull final BucketInfo bucketInfo) {
        // Set before the task starts, so the bucket-matching code in getAlbumBuckets sees the new
        // bucket at once.
        albumState.bucketInfo = bucketInfo;
        TaskExecutor.submitFast(new TimedTask("loadAlbumData") {
            @Override
            public void execute() {
                List<CAImageInfo> imageInfos = CAImageInfo.transform(MediaAlbumHelper.getImagesInBucket(getApplication(), bucketInfo.getDirID()));
                // If the query returns null, the previous list stays in albumState and is
                // published again.
                if (imageInfos != null) {
                    AlbumImageUtils.sortByDateDesc(imageInfos);
                    albumState.imageInfos = imageInfos;
                }
                // LiveData.setValue must run on the main thread.
                MainThreadHelper.runOnMain(() -> {
                    getAlbumStateData().setValue(albumState);
                    getImagesData().setValue(albumState.imageInfos);
                    SystemAlbumLiveData.getInstance().postBucketData(albumState);
                });
                // The source images are the local image records, read again on each load so
                // records saved since the last load are found.
                if (copyEffectEnabled) {
                    List<CAImageInfo> sources = new ArrayList<>();
                    for (LocalImage localImage : new CloudImageStore(getApplication()).getAllLocalImages()) {
                        CAImageInfo source = new CAImageInfo();
                        source.setImageId(localImage.getImgId());
                        source.setImagePath(localImage.getImgPath());
                        source.setImageDate(localImage.getImgDate());
                        source.setImageEditRecord(localImage.getImgEditRecord());
                        sources.add(source);
                    }
                    cachedImages = sources;
                }
                // Runs after publishing and changes the published CAImageInfo objects in place, so
                // observers see ids and edit records only when they read the items again.
                decorateImages(albumState.imageInfos, cachedImages);
            }
        });
    }
    /**
     * Keeps images whose path starts with the help-selfie prefix and whose path string compares at
     * or above lastDate. A null or empty input, or a null lastDate, yields an empty list.
     */
    public List<CAImageInfo> filterImages(List<CAImageInfo> allImages, String lastDate) {
        List<CAImageInfo> wantList = new ArrayList<>();
        if (allImages != null && allImages.size() > 0 && lastDate != null) {
            for (CAImageInfo fileEntry : allImages) {
                if (fileEntry.getImagePath().startsWith(PathUtil.getHelpSelfiePrefix()) && fileEntry.getImagePath().compareTo(lastDate) >= 0) {
                    wantList.add(fileEntry);
                }
            }
        }
        return wantList;
    }

    // Copies id and edit record from source images taken within a second of an album image with the same file key.
    @WorkerThread
    private synchronized void decorateImages(List<CAImageInfo> albumImages, List<CAImageInfo> sourceImages) {
        if (copyEffectEnabled && albumImages != null && !albumImages.isEmpty() && sourceImages != null && !sourceImages.isEmpty()) {
            PerfTimer timer = PerfTimer.start();
            List<CAImageInfo> albums = new ArrayList<>(albumImages);
            List<CAImageInfo> temps = new ArrayList<>(sourceImages);
            // Sources are sorted newest first by whole second, with ties broken by path. Album
            // images are already newest first from loadAlbum, so one forward pass with a shared
            // offset can walk both lists together.
            Collections.sort(temps, (o1, o2) -> {
                long t1 = AlbumImageUtils.toSeconds(o1.getImageDate());
                long t2 = AlbumImageUtils.toSeconds(o2.getImageDate());
                if (t1 == t2) {
                    return o1.getImagePath().compareTo(o2.getImagePath());
                } else {
                    return t1 > t2 ? -1 : 1;
                }
            });
            int offset = 0;
            for (CAImageInfo albumItem : albums) {
                // Images that already have an edit record are skipped, and offset stays where it
                // is.
                if (!TextUtils.isEmpty(albumItem.getImageEditRecord())) {
                    continue;
                }
                for (; offset < temps.size(); offset++) {
                    CAImageInfo tempItem = temps.get(offset);
                    long tempDate = AlbumImageUtils.toSeconds(tempItem.getImageDate());
                    long albumDate = AlbumImageUtils.toSeconds(albumItem.getImageDate());
                    // A source more than one second newer than the album image is stepped past.
                    // For an album image at 100 s, a source at 102 s is skipped, 101 s or 100 s is
                    // a candidate, and 99 s ends the search.
                    if (tempDate > albumDate + 1) {
                        continue;
                    }
                    // The break keeps offset here, so the next, older album image resumes from
                    // this source.
                    if (tempDate < albumDate) {
                        break;
                    }
                    // Candidates are matched by file name; a candidate in the window whose name
                    // differs is stepped past and is not tried for later album images.
                    if (!TextUtils.isEmpty((tempItem.getImagePath()))
                            && ArMakeupEffect.getFileName(tempItem.getImagePath()).equals(ArMakeupEffect.getFileName(albumItem.getImagePath()))) {
                        albumItem.setImageId(tempItem.getImageId());
                        albumItem.setImageEditRecord(tempItem.getImageEditRecord());
                        // A matched source is consumed and is not given to another album image.
                        offset++;
                        break;
                    }
                }
            }
            Debug.verbose("jdx", "decorate:" + timer.elapsed());
        }
    }





    public void bindAdView(View view) {
        this.albumAdHelper.bindView(view);
    }
}
