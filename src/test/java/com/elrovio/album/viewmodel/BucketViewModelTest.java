package com.elrovio.album.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.elrovio.album.provider.BucketInfo;
import com.renvozo.global.billing.util.AppContext;
import com.telriren.overlay.FakeMediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * A folder's image load shows the loading state and hides it again when the load is over, and
 * reselecting a folder after a reload posts the reloaded folder, a first folder load picks the
 * first folder, and a reload leaves the folder list posted before it as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BucketViewModelTest {

    @Test
    public void loadingHidesWhenTheFolderIsLoaded() throws Exception {
        BucketViewModel model = new BucketViewModel(RuntimeEnvironment.getApplication());
        BucketInfo bucket = new BucketInfo();
        bucket.setDirID("1");

        model.loadImages(bucket);
        // The load runs on a background task and posts to the main thread.
        for (int i = 0; i < 50 && !Boolean.FALSE.equals(model.getLoading().getValue()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Boolean.FALSE, model.getLoading().getValue());
    }

    @Test
    public void reselectingAfterReloadPostsTheFreshFolder() {
        BucketViewModel model = new BucketViewModel(RuntimeEnvironment.getApplication());
        BucketInfo old = new BucketInfo();
        old.setDirID("1");
        old.setLastModified(1);
        BucketInfo fresh = new BucketInfo();
        fresh.setDirID("1");
        fresh.setLastModified(2);
        model.getCurrentBucket().setValue(old);
        model.getBucketData().setValue(Collections.singletonList(fresh));

        model.reselectBucket();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, model.getCurrentBucket().getValue().getLastModified());
    }

    @Test
    public void firstFolderLoadPicksTheFirstFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        FakeMediaProvider.addPicture(app, "Camera", "a.jpg", 1);
        BucketViewModel model = new BucketViewModel(app);

        loadBuckets(model, 1);

        assertEquals("Camera", model.getCurrentBucket().getValue().getDirName());
    }

    @Test
    public void reloadLeavesTheEarlierFolderListAsItWas() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        FakeMediaProvider.addPicture(app, "Camera", "a.jpg", 1);
        BucketViewModel model = new BucketViewModel(app);

        List<BucketInfo> first = loadBuckets(model, 1);
        FakeMediaProvider.addPicture(app, "Other", "b.jpg", 2);
        loadBuckets(model, 2);

        assertEquals(1, first.size());
    }

    /** Asks for a reload until a list of {@code count} folders is posted (a request made while a load runs is dropped). */
    private static List<BucketInfo> loadBuckets(BucketViewModel model, int count) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            model.loadBucketList();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            List<BucketInfo> buckets = model.getBucketData().getValue();
            if (buckets != null && buckets.size() == count) {
                return buckets;
            }
        }
        throw new AssertionError("no list of " + count + " folders posted");
    }
}
