package com.telriren.overlay;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.elrovio.album.provider.BucketInfo;
import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.renvozo.global.billing.util.AppContext;
import com.zenralor.sweetphoto.bean.LocalImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

import app.beauty.prefs.AppSettings;
import app.cache.store.CloudImageStore;

/** With the copy-effect setting on, an album picture takes the edit record of its local image record. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyPageAlbumModelTest {

    @Test
    public void albumPictureTakesTheEditRecordOfItsLocalImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        FakeMediaProvider.addPicture(app, "Camera", "a.jpg", 300);
        AppSettings.putBoolean(app, "copy_effect_switch", true);
        new CloudImageStore(app).insertLocalImage(
                new LocalImage("local-7", new File(app.getCacheDir(), "a.jpg").getPath(), 10, 300, "record-7"));

        MyPageAlbumModel model = new MyPageAlbumModel(app);
        BucketInfo camera = new BucketInfo();
        camera.setDirID(String.valueOf("Camera".hashCode()));
        model.loadAlbum(camera);
        TelriRen3ActivityTest.await(() -> {
            List<CAImageInfo> images = model.getImagesData().getValue();
            return images != null && !images.isEmpty() && images.get(0).getImageEditRecord() != null;
        });

        CAImageInfo picture = model.getImagesData().getValue().get(0);
        assertEquals("record-7", picture.getImageEditRecord());
        assertEquals("local-7", picture.getImageId());
    }
}
