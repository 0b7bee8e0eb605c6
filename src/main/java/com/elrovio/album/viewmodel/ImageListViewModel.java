/*
 * Backs a single-image pager over one album folder. initCurrentImage loads the folder on a
 * background task and posts the list and the index of a target path; refreshImages and deleteImage
 * reload the folder and move the position to a valid index. updateCurrentImage, updateImagePath
 * and getImageAt turn an index into an ImageInfo or its path. refreshImages, deleteImage,
 * updateCurrentImage, updateImagePath and getImageAt read the imageList field directly, so
 * getImageList or initCurrentImage must have run first.
 */
package com.elrovio.album.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.elrovio.album.provider.ImageInfo;
import com.elrovio.album.provider.MediaAlbumHelper;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;

import java.util.List;

public class ImageListViewModel extends AndroidViewModel {

    /**
     * 当前操作的图片位置
     */
    private MutableLiveData<Integer> position;
    private MutableLiveData<ImageInfo> currentImageInfo;
    private MutableLiveData<List<ImageInfo>> imageList;
    private MutableLiveData<Boolean> emptyState;
    private MutableLiveData<Boolean> listEmpty;
    /**
     * Exposed through getImagePath2 and filled by updateImagePath.
     */
    private MutableLiveData<String> imagePath;

    public ImageListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Queries the folder on the calling thread. An empty folder raises emptyState; with no earlier
     * list nothing is posted; the same size with every old item present counts as unchanged and
     * posts nothing.
     */
    public void refreshImages(String path, int currentPosition) {
        List<ImageInfo> images = MediaAlbumHelper.getImagesInBucket(getApplication(), path);
        List<ImageInfo> oldList = imageList.getValue();

        if (images == null || images.isEmpty()) {
            getEmptyState().postValue(true);
            return;
        }

        if (oldList == null) {
            return;
        }

        boolean dataSetSame = images.size() == oldList.size() && images.containsAll(oldList);
        boolean dataSetChanged = !dataSetSame;

        if (dataSetChanged) {
            // True when the item shown before is missing from the fresh list.
            boolean positionChanged = !images.contains(oldList.get(currentPosition));
            ImageInfo oldInfo = oldList.get(currentPosition);// 原先位置的ImageInfo
            getImageList().postValue(images);
            // Example: old list of 5 at index 4, new list of 3, so index 2 (the last) is posted.
            // Otherwise a surviving item keeps the pager on it at its new index, and a removed one
            // keeps the index so the next item moves into place.
            if (currentPosition >= images.size()) {
                getPosition().postValue(images.size() - 1);
            } else {
                if (positionChanged) {
                    getPosition().postValue(currentPosition);
                } else {
                    // 保持当前图片不变
                    getPosition().postValue(images.indexOf(oldInfo));
                }
            }
        }
    }


    public MutableLiveData<Integer> getPosition() {
        if (position == null) {
            position = new MutableLiveData<>();
        }
        return position;
    }

    public MutableLiveData<ImageInfo> getCurrentImageInfo() {
        if (currentImageInfo == null) {
            currentImageInfo = new MutableLiveData<>();
        }
        return currentImageInfo;
    }

    public MutableLiveData<List<ImageInfo>> getImageList() {
        if (imageList == null) {
            imageList = new MutableLiveData<>();
        }
        return imageList;
    }

    public MutableLiveData<Boolean> getEmptyState() {
        if (emptyState == null) {
            emptyState = new MutableLiveData<>();
        }
        return emptyState;
    }

    public MutableLiveData<Boolean> getListEmpty() {
        if (listEmpty == null) {
            listEmpty = new MutableLiveData<>();
        }
        return listEmpty;
    }

    public MutableLiveData<String> getImagePath2() {
        if (imagePath == null) {
            imagePath = new MutableLiveData<>();
        }
        return imagePath;
    }

    /**
     * Posts the whole list first, then the index of each entry whose path equals targetPath. An
     * empty targetPath posts no position, and if several entries match, the last posted index
     * wins.
     */
    public void initCurrentImage(final String bucketPath, final String targetPath) {
        TaskExecutor.submitFast(new TimedTask("initCurrentImageInfo") {
            @Override
            public void execute() {
                List<ImageInfo> images = MediaAlbumHelper.getImagesInBucket(getApplication(), bucketPath);
                if (images != null) {
                    getImageList().postValue(images);
                } else {
                    return;
                }
                for (int i = 0; i < images.size(); i++) {
                    if (!targetPath.isEmpty() && targetPath.equals(images.get(i).getImagePath())) {
                        getPosition().postValue(i);
                    }
                }
            }
        });
    }

    /**
     * Deletes the entry at position in the list currently held, then re-reads the folder. Example:
     * deleting index 4 of 5 leaves 4 items, so index 3 is posted.
     */
    public void deleteImage(final String bucketPath, final int position) {
        TaskExecutor.submitFast(new TimedTask("delete") {
            @Override
            public void execute() {
                final List<ImageInfo> list = imageList.getValue();
                // A missing list or an index outside it returns before anything is deleted.
                if (list == null || list.isEmpty() || position < 0 || position >= list.size()) {
                    return;
                }
                MediaAlbumHelper.deleteImageByPath(getApplication(), list.get(position).getImagePath());
                List<ImageInfo> newList = MediaAlbumHelper.getImagesInBucket(getApplication(), bucketPath);
                // Posted on every delete, before the branch, so listEmpty reports both outcomes;
                // emptyState is raised only when the folder is now empty.
                getListEmpty().postValue(newList.isEmpty());
                if (newList.isEmpty()) {
                    getEmptyState().postValue(true);
                } else {
                    getImageList().postValue(newList);
                    if (position > newList.size() - 1) {
                        getPosition().postValue(newList.size() - 1);
                    } else {
                        getPosition().postValue(position);
                    }
                }
            }
        });
    }

    /**
     * 更新 CurrentImageInfo
     */
    public void updateCurrentImage(int pos) {
        // Does nothing on a null or empty list; pos must still be a valid index.
        List<ImageInfo> imageInfoList = imageList.getValue();
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            return;
        }
        ImageInfo info = imageInfoList.get(pos);
        getCurrentImageInfo().postValue(info);
    }

    /**
     * 设置当前图片路径
     */
    public void updateImagePath(int position) {
        List<ImageInfo> imageInfoList = imageList.getValue();
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            return;
        }
        getImagePath2().postValue(imageInfoList.get(position).getImagePath());
    }

    /**
     * Returns null instead of throwing when no list is loaded; pos must still be a valid index.
     */
    public ImageInfo getImageAt(int pos) {
       List <ImageInfo> imageInfos= imageList.getValue();
       if(imageInfos == null || imageInfos.isEmpty()){
           return null;
       }
        return imageInfos.get(pos);
    }
}
