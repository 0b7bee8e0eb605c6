/*
 * Keeps cloud image and local image records through two DAO wrappers fetched from DatabaseManager.
 * Each table has its own lock, held per instance rather than statically. Local-image methods
 * mostly run on the caller's thread and skip null or empty input, while cloud deletes, bulk cloud
 * inserts and single local deletes are queued on TaskExecutor. Local images are looked up by path
 * through queryByImgId.
 */
package app.cache.store;

import android.content.Context;
import android.text.TextUtils;

import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.room.daowrapper.CloudImageWrapper;
import com.renvozo.room.daowrapper.LocalImageWrapper;
import com.renvozo.room.database.DatabaseManager;
import com.zenralor.sweetphoto.bean.CloudImage;
import com.zenralor.sweetphoto.bean.LocalImage;

import java.util.List;

public class CloudImageStore {
    private CloudImageWrapper cloudDao;
    private LocalImageWrapper localDao;

    /**
     * These locks belong to this instance, so two CloudImageStore objects do not exclude each
     * other.
     */
    private Object cloudLock = new Object();
    private final Object localLock = new Object();

    public CloudImageStore(Context context) {
        cloudDao = DatabaseManager.getCloudImageDao(context);
        localDao = DatabaseManager.getLocalImageDao(context);
    }

    public void deleteCloudImage(final long id) {
        TaskExecutor.submitFast(new TimedTask("deleteCloudImage") {
            @Override
            public void execute() {
                // Lookup and delete share one hold of cloudLock; an id with no record does
                // nothing.
                synchronized (cloudLock) {
                    CloudImage cloudImage = cloudDao.getByKey(id);
                    if (cloudImage != null) {
                        cloudDao.delete(cloudImage);
                    }
                }
            }
        });
    }

    public List<CloudImage> getCloudImages(String path) {
        // Reads without taking cloudLock.
        return cloudDao.queryByPath(path);
    }

    public LocalImage getLocalImage(String path) {
        synchronized (localLock) {
            return localDao.queryByImgId(path);
        }
    }

    public void replaceLocalImages(List<LocalImage> localImageList) {
        synchronized (localLock) {
            // A null or empty list leaves the table untouched instead of being passed to
            // replaceAll.
            if (localImageList != null && !localImageList.isEmpty()) {
                localDao.replaceAll(localImageList);
            }
        }
    }

    public void insertCloudImage(CloudImage info) {
        synchronized (cloudLock) {
            cloudDao.insert(info);
        }
    }

    public void insertCloudImages(final List<CloudImage> images) {
        TaskExecutor.submitFast(new TimedTask("insertOrReplaceCloudImages") {
            @Override
            public void execute() {
                synchronized (cloudLock) {
                    // images is not checked here; it is handed to the wrapper as given.
                    cloudDao.insert(images);
                }
            }
        });
    }

    public void insertLocalImages(List<LocalImage> images) {
        if (images != null && !images.isEmpty()) {
            synchronized (localLock) {
                localDao.insert(images);
            }
        }
    }

    public List<LocalImage> getAllLocalImages() {
        synchronized (localLock) {
            return localDao.getAll();
        }
    }

    public void deleteLocalImage(final String path) {
        TaskExecutor.submitFast(new TimedTask("deleteLocalImage") {
            @Override
            public void execute() {
                synchronized (localLock) {
                    // The empty-path check runs inside the task and the lock, so an empty path
                    // still queues a task that then does nothing.
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    LocalImage localImage = localDao.queryByImgId(path);
                    if (localImage != null) {
                        localDao.delete(localImage);
                    }
                }
            }
        });
    }

    public void deleteLocalImages(List<LocalImage> localImages) {
        if (localImages != null && !localImages.isEmpty()) {
            synchronized (localLock) {
                localDao.delete(localImages);
            }
        }
    }

    public void insertLocalImage(LocalImage localImage) {
        synchronized (localLock) {
            // A null image or one with an empty image path is silently skipped.
            if (localImage != null && !TextUtils.isEmpty(localImage.getImgPath())) {
                localDao.insert(localImage);
            }
        }
    }
}
